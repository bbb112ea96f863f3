package ru.jalvetix.mobile.presentation.base;

import androidx.fragment.app.Fragment;

/**
 * Screen navigation offered by an activity that hosts fragment screens.
 */
public interface NavigationMethod {

    void addFragmentWithAnimation(Fragment fragment);

    /**
     * Opens fragment; it reports back to target's onActivityResult with requestCode. The last
     * argument is 1 at every call site and is not read.
     */
    void startFragmentForResult(Fragment target, Fragment fragment, int requestCode, int mode);

    void closeCurrentFragment();

    void closeAllToRoot();

    Fragment getCurrentFragment();

    interface InstanceGetter {
        Fragment getInstance();
    }
}
