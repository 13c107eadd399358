/*
 * Event handler that does nothing: disabled, accepts no view, never handles an event, and reports
 * priority 0.
 */
package com.mivorio.dev677622.app704912;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpHandlerE extends EventHandler {
    @Override protected final boolean isEnabled() { return false; }
    @Override protected final boolean canHandle(Activity context, View v) { return false; }
    @Override public final boolean handleEvent(Activity context, ViewGroup group, int position) { return false; }
    @Override protected final int getPriority() { return 0; }
}
