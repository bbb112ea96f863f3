package app.transition.bounds;

import android.view.View;

/**
 * Sets a view's bounds one side at a time; BoundsTransitionHelper falls back to this.
 */
public class ViewBoundsHelper {

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
