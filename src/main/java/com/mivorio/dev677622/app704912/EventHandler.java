package com.mivorio.dev677622.app704912;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A handler of a screen's events, asked in order of priority.
 */
public abstract class EventHandler {
    protected abstract boolean isEnabled();
    protected abstract boolean canHandle(Activity context, View v);
    /**
     * Takes the item's position within the group, where canHandle takes the view itself.
     */
    public abstract boolean handleEvent(Activity context, ViewGroup group, int position);
    protected abstract int getPriority();
}
