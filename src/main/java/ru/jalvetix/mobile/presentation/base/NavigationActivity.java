package ru.jalvetix.mobile.presentation.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.interfaces.NoToolbar;
import ru.jalvetix.mobile.interfaces.OverrideBackPressed;

/**
 * Hosts the screens of the bottom-bar items. A root fragment starts a new back stack; other
 * fragments are pushed over the current one, which is hidden, not destroyed. NoToolbar fragments
 * go into the container without the default toolbar. screens mirrors the fragment back stack,
 * including transactions not yet run.
 */
public abstract class NavigationActivity extends AppCompatActivity
        implements NavigationMethod, FragmentManager.OnBackStackChangedListener {

    public HawkHelper hawkHelper = FitApp.getHawkHelper();
    public AnalyticsEventsInterface yandexAnalytics = FitApp.getAnalyticsHelper();
    public int fragmentViewIdWithToolbar;
    public int fragmentViewIdWithoutToolbar;
    public NavigationMethod.InstanceGetter defaultRootFragmentInstanceGetter;
    public ArrayList<Fragment> screens = new ArrayList<>();

    /**
     * Called after back navigation has uncovered the screen below.
     */
    public abstract void afterBackPressed();

    /**
     * Called on back from the default root screen.
     */
    public abstract void onExit();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    public void setupDefaultRootFragment(NavigationMethod.InstanceGetter instanceGetter) {
        defaultRootFragmentInstanceGetter = instanceGetter;
    }

    public boolean isRootFragment() {
        return isRootFragment(getCurrentFragment());
    }

    public boolean isRootFragment(Fragment fragment) {
        return fragment instanceof RootFragment;
    }

    @Override
    public Fragment getCurrentFragment() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    @Override
    public void addFragmentWithAnimation(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (isRootFragment(fragment)) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            screens.clear();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!screens.isEmpty()) {
            transaction.hide(getCurrentFragment());
        }
        transaction.add(fragment instanceof NoToolbar ? fragmentViewIdWithoutToolbar : fragmentViewIdWithToolbar, fragment)
                .addToBackStack(null)
                .commit();
        screens.add(fragment);
    }

    @Override
    public void startFragmentForResult(Fragment target, Fragment fragment, int requestCode, int mode) {
        fragment.setTargetFragment(target, requestCode);
        addFragmentWithAnimation(fragment);
    }

    @Override
    public void closeCurrentFragment() {
        if (screens.size() > 1) {
            getSupportFragmentManager().popBackStack();
            screens.remove(screens.size() - 1);
            afterBackPressed();
        }
    }

    @Override
    public void closeAllToRoot() {
        if (screens.size() > 1) {
            while (screens.size() > 1) {
                getSupportFragmentManager().popBackStack();
                screens.remove(screens.size() - 1);
            }
            afterBackPressed();
        }
    }

    /**
     * Back goes to the screen's own handling, then down the item's stack, then to the default root
     * screen, and from there to onExit.
     */
    @Override
    public void onBackPressed() {
        Fragment current = getCurrentFragment();
        if (current instanceof OverrideBackPressed && ((OverrideBackPressed) current).isOverride()) {
            ((OverrideBackPressed) current).onBackPressed();
        } else if (screens.size() > 1) {
            closeCurrentFragment();
        } else {
            Fragment defaultRoot = defaultRootFragmentInstanceGetter != null ? defaultRootFragmentInstanceGetter.getInstance() : null;
            if (defaultRoot != null && (current == null || current.getClass() != defaultRoot.getClass())) {
                addFragmentWithAnimation(defaultRoot);
            } else {
                onExit();
            }
        }
    }
}
