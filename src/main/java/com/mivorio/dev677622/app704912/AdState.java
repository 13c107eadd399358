package com.mivorio.dev677622.app704912;

/**
 * When InterstitialHelperBase runs its caller's action.
 */
final class AdState {
    /**
     * Keep these consecutive: AdTest loops from the first value to the last.
     */
    static final int RUN_BEFORE_SHOW = 0;
    static final int RUN_AFTER_REQUEST = 1;
    static final int RUN_ON_CLOSE = 2;
    static final int RUN_ON_CLOSE_OR_FAIL = 3;
}
