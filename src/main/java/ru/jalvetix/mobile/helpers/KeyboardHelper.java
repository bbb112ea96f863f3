/*
 * Detects the soft keyboard by watching the window's visible height on every global layout of a
 * view, and shows or hides it through InputMethodManager.
 */
package ru.jalvetix.mobile.helpers;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardHelper {

    public static final int MIN_KEYBOARD_HEIGHT_PX = 150;

    public interface KeyboardListener {
        void show();
        void hide();
    }

    /**
     * Each layout compares the visible frame height with the previous one. A drop of more than 150
     * px calls show, and a rise of more than 150 px calls hide. previousHeight starts at 0, so the
     * first layout only records a baseline; for example, 1800 then 1000 px reports show.
     */
    public static void init(View relativeLayout, KeyboardListener keyboardListener) {
        if (relativeLayout == null) {
            return;
        }
        relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public final Rect visibleFrame = new Rect();
            public int previousHeight;
            @Override
            public void onGlobalLayout() {
                relativeLayout.getWindowVisibleDisplayFrame(visibleFrame);
                int currentHeight = visibleFrame.height();

                if (previousHeight != 0) {
                    if ((previousHeight > (currentHeight + MIN_KEYBOARD_HEIGHT_PX))) {
                        if (keyboardListener != null) keyboardListener.show();
                    } else if ((previousHeight + MIN_KEYBOARD_HEIGHT_PX) < currentHeight) {
                        if (keyboardListener != null) keyboardListener.hide();
                    }
                }
                previousHeight = currentHeight;
            }
        });
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED toggling shows a hidden keyboard but hides one that is already open.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
