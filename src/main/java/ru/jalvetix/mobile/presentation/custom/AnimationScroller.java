package ru.jalvetix.mobile.presentation.custom;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller for a pager that turns each page over a fixed, slower duration.
 */
public class AnimationScroller extends Scroller {

    public static final int DURATION = 800;

    public AnimationScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
