package ru.jalvetix.mobile.presentation.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;

/**
 * Row of five stars. Each star is inflated from the layout given to initRating, whose root must be
 * Checkable (a star CheckBox), and the stars up to the rating are shown checked. While the
 * listener is on and the row is enabled, a tap on a star sets the rating to that star's number.
 */
public class Rating extends LinearLayout {

    public interface CallBackListener {
        void onListener();
    }

    public static final int STARS_COUNT = 5;

    public int rating;
    public boolean clickEnabled;
    public CallBackListener listener;

    public Rating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void initRating(Context context, int rating, @LayoutRes int starLayout) {
        this.rating = rating;
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 1; i <= STARS_COUNT; i++) {
            final int value = i;
            View star = inflater.inflate(starLayout, this, false);
            star.setOnClickListener(v -> {
                boolean accepted = clickEnabled && isEnabled();
                if (accepted) this.rating = value;
                // A refused tap has still toggled the star, so every tap redraws the row.
                showRating();
                if (accepted && listener != null) listener.onListener();
            });
            addView(star);
        }
        showRating();
    }

    public int getRating() {
        return rating;
    }

    public void setListenerClick(boolean clickable, CallBackListener listener) {
        this.clickEnabled = clickable;
        this.listener = listener;
    }

    private void showRating() {
        for (int i = 0; i < getChildCount(); i++) {
            ((Checkable) getChildAt(i)).setChecked(i < rating);
        }
    }
}
