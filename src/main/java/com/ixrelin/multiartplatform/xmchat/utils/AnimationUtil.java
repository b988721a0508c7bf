package com.ixrelin.multiartplatform.xmchat.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for a panel that rises from the bottom of its parent (the private chat box).
 */
public class AnimationUtil {

    private static final long DURATION = 300L;

    private AnimationUtil() {
    }

    /** Slides a view up from below its own bottom into its place. */
    public static TranslateAnimation moveToViewLocation() {
        // Y runs from 100% of the view's own height to 0, so the view starts just below its place.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /** Slides a view down out of sight; listener hears when it is gone (e.g. to hide the frame). */
    public static TranslateAnimation moveToViewBottom(Animation.AnimationListener listener) {
        // fillAfter is not set, so the view is drawn in place again at the end; onAnimationEnd has
        // to hide it.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(DURATION);
        animation.setAnimationListener(listener);
        return animation;
    }
}
