package com.briravio.wmlib.util;

import android.view.View;

/**
 * Slides a view out of sight (then hides it) or back to its place (showing it first).
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    /** Slides the view up past its parent's top edge, then hides it. */
    public static void animationToUp(View view) {
        slideOut(view, -view.getBottom());
    }

    /** Slides the view down past its parent's bottom edge, then hides it. */
    public static void animationToDown(View view) {
        View parent = (View) view.getParent();
        slideOut(view, (parent != null ? parent.getHeight() : view.getBottom()) - view.getTop());
    }

    /** Brings back a view hidden by animationToUp. */
    public static void animationUpReverse(View view) {
        slideIn(view);
    }

    /** Brings back a view hidden by animationToDown. */
    public static void animationDownReverse(View view) {
        slideIn(view);
    }

    private static void slideOut(final View view, float toY) {
        view.animate().cancel();
        view.animate().translationY(toY).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
            }
        }).start();
    }

    private static void slideIn(View view) {
        // Cancelling a running slide-out also drops its end action, so the view stays visible.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.animate().translationY(0).setDuration(DURATION).start();
    }
}
