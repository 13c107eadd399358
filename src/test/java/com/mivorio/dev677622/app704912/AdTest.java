/*
 * Robolectric tests for InterstitialHelperBase. Helper fixes the ad state and whether an ad is
 * available. runs() records how many times the caller's action has run after requestShow, then
 * after onAdFailed, then after onAdClosed. The receiver test sets the static audioPaused and
 * currentAudio fields directly before each broadcast. It then checks whether the item was
 * replaced.
 */
package com.mivorio.dev677622.app704912;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** InterstitialHelperBase's order rules and its audio receiver. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /** Drives the base's rules with a given ad state and ad availability. */
    static class Helper extends InterstitialHelperBase {
        final int state;
        final boolean adAvailable;

        Helper(int state, boolean adAvailable) {
            this.state = state;
            this.adAvailable = adAvailable;
        }

        @Override protected int getAdState() { return state; }
        /**
         * All three availability hooks give the same answer, so the base sees either an ad that is
         * loaded and showable or no ad at all.
         */
        @Override protected boolean showAd(Activity activity) { return adAvailable; }
        @Override protected boolean isAdLoaded() { return adAvailable; }
        @Override protected boolean canShowAd() { return adAvailable; }
    }

    /** How often the action has run: at the request, after a failure, after a close. */
    static int[] runs(int state, boolean adAvailable) {
        final int[] count = new int[1];
        int[] seen = new int[3];
        Helper helper = new Helper(state, adAvailable);
        // requestShow must report true exactly when an ad was available to show.
        assertEquals(adAvailable, helper.requestShow(new Runnable() {
            @Override public void run() { count[0]++; }
        }));
        // The counter is cumulative and seen holds snapshots, so [0, 1, 1] means the action first
        // ran on the failure and the close did not run it a second time.
        seen[0] = count[0];
        helper.onAdFailed();
        seen[1] = count[0];
        helper.onAdClosed();
        seen[2] = count[0];
        return seen;
    }

    @Test
    public void theActionRunsOnceWhenTheAdStateSays() {
        // With no ad to show, the action runs at once whatever the state.
        for (int state = AdState.RUN_BEFORE_SHOW; state <= AdState.RUN_ON_CLOSE_OR_FAIL; state++) {
            assertEquals("[1, 1, 1]", java.util.Arrays.toString(runs(state, false)));
        }
        // RUN_BEFORE_SHOW and RUN_AFTER_REQUEST both run the action during requestShow even when
        // an ad shows, and later events never repeat it.
        assertEquals("[1, 1, 1]", java.util.Arrays.toString(runs(AdState.RUN_BEFORE_SHOW, true)));
        assertEquals("[1, 1, 1]", java.util.Arrays.toString(runs(AdState.RUN_AFTER_REQUEST, true)));
        // RUN_ON_CLOSE ignores the failure and runs the action only when the ad closes.
        assertEquals("[0, 0, 1]", java.util.Arrays.toString(runs(AdState.RUN_ON_CLOSE, true)));
        assertEquals("[0, 1, 1]", java.util.Arrays.toString(runs(AdState.RUN_ON_CLOSE_OR_FAIL, true)));
    }

    @Test
    public void theReceiverStoresTheItemOnlyWhileAPauseIsPending() {
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        Intent paused = new Intent("").putExtra("", PlaybackState.Status.Paused.name());
        AudioItem item = new AudioItem();

        // The static fields are set before each call because they outlive the receiver and are
        // shared across tests.
        InterstitialHelperBase.currentAudio = item;
        InterstitialHelperBase.audioPaused = false;
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
        // With no pause pending, the broadcast leaves currentAudio untouched.
        assertSame(item, InterstitialHelperBase.currentAudio);

        InterstitialHelperBase.audioPaused = true;
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
        // With a pause pending, the item is replaced by a different object and the pending flag is
        // cleared.
        assertNotSame(item, InterstitialHelperBase.currentAudio);
        assertFalse(InterstitialHelperBase.audioPaused);
    }
}
