package com.lorritor.navigation_router;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Screens are fragments in one container, each on the fragment back stack. The listener hears of
 * every change of the current screen; a ScreenCloseable screen is told when it is closed.
 */
public class NavigationRouter {

    public final FragmentManager fragmentManager;
    public final int containerId;
    public OnChangeScreenListener onChangeScreenListener;

    public NavigationRouter(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        fragmentManager.addOnBackStackChangedListener(() -> {
            if (onChangeScreenListener != null) {
                onChangeScreenListener.onScreenChanged(getCurrentScreen());
            }
        });
    }

    @Nullable
    public Fragment getCurrentScreen() {
        return fragmentManager.findFragmentById(containerId);
    }

    public void openScreen(Fragment screen) {
        fragmentManager.beginTransaction()
                .replace(containerId, screen)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Returns false when only one screen is left; it stays open.
     */
    public boolean closeScreen() {
        if (fragmentManager.getBackStackEntryCount() <= 1) {
            return false;
        }
        onClose(getCurrentScreen());
        fragmentManager.popBackStack();
        return true;
    }

    public void closeAllScreens() {
        while (fragmentManager.getBackStackEntryCount() > 1) {
            onClose(getCurrentScreen());
            if (!fragmentManager.popBackStackImmediate()) {
                break;
            }
        }
        onClose(getCurrentScreen());
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void onClose(Fragment screen) {
        if (screen instanceof ScreenCloseable) {
            ((ScreenCloseable) screen).onCloseScreen();
        }
    }
}
