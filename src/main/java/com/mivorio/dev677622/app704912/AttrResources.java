package com.mivorio.dev677622.app704912;

/**
 * The custom views' attributes, as declared in res/values/attrs.xml.
 */
final class AttrResources {
    static final class Styleable {
        static final int[] SlidingPanel = R.styleable.SlidingPanel;
        static final int[] TintableImageView = R.styleable.TintableImageView;
    }
}
