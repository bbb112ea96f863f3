package com.lorritor.navigation_router;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Activity whose screens are run by navigationRouter in the container getContainerId. The first
 * screen comes from openFirstScreen; back closes the current screen, and the activity finishes
 * when back is pressed on the last one.
 */
public abstract class NavigationRouterActivity extends AppCompatActivity {

    public NavigationRouter navigationRouter;

    @IdRes
    public abstract int getContainerId();

    public abstract Fragment openFirstScreen();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationRouter = new NavigationRouter(getSupportFragmentManager(), getContainerId());
        if (savedInstanceState == null) {
            Fragment firstScreen = openFirstScreen();
            if (firstScreen != null) {
                navigationRouter.openScreen(firstScreen);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!navigationRouter.closeScreen()) {
            finish();
        }
    }
}
