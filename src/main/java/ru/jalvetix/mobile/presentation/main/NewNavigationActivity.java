/*
 * Activity with a bottom menu of five items that shows one starting screen and reports the user's
 * menu choice back to the screen that opened it. open() starts it for a result and passes a screen
 * type, and openFirstScreen hands that type to ScreenFactory to build the first fragment. Tapping
 * an item does not navigate inside this activity. The item is mapped to a number from 1 to 5,
 * stored as a RESULT_OK extra, and the activity finishes, so the caller decides what to open.
 * openScreen(Fragment) instead replaces the router's screens in place.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.factory.ScreenFactory;
import ru.jalvetix.mobile.helpers.KeyboardHelper;
import ru.jalvetix.mobile.helpers.RequestCode;

/**
 * Activity, содержащая нижнее меню для перехода между различными сущностями приложения
 */
public class NewNavigationActivity extends NewBaseActivity implements View.OnClickListener {

    static {
        // Нужен для корректного отображения vector drawable.xml v21 ниже
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Key that open() writes and openFirstScreen reads; it is not exposed, so open() is the way to
     * supply it.
     */
    private static final String SCREEN_TYPE_EXTRA = "screenId";
    public static final String EXTRA_MENU_ITEM_ID = "menu_item_id";

    /**
     * Метод открытия экрана с нижней навигацией
     */
    public static void open(Activity activity, int screenType) {
        Intent intent = new Intent(activity, NewNavigationActivity.class);
        intent.putExtra(SCREEN_TYPE_EXTRA, screenType);
        // The caller receives the chosen menu number in onActivityResult under request code
        // RequestCode.NEW_NAVIGATION.
        activity.startActivityForResult(intent, RequestCode.NEW_NAVIGATION);
    }

    @Override
    public void onClick(View view) {
        // Defaults to 1, which covers menu_item_1 and any other id. For example, tapping
        // menu_item_3 gives 3, which is returned under EXTRA_MENU_ITEM_ID before finish().
        int screen = 1;
        switch (view.getId()) {
            case R.id.menu_item_1:
                break;
            case R.id.menu_item_2:
                screen = 2;
                break;
            case R.id.menu_item_3:
                screen = 3;
                break;
            case R.id.menu_item_4:
                screen = 4;
                break;
            case R.id.menu_item_5:
                screen = 5;
                break;
        }
        openScreen(screen);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run first: the superclass inflates the layout from getLayoutId, and without it
        // bottom_nav cannot be found below.
        super.onCreate(savedInstanceState);

        View bottomNav = findViewById(R.id.bottom_nav);
        bottomNav.findViewById(R.id.menu_item_1).setOnClickListener(this);
        bottomNav.findViewById(R.id.menu_item_2).setOnClickListener(this);
        bottomNav.findViewById(R.id.menu_item_3).setOnClickListener(this);
        // Item 4 is not given this listener; it is only shown as checked below.
        bottomNav.findViewById(R.id.menu_item_5).setOnClickListener(this);

        CheckedTextView menuItem = bottomNav.findViewById(R.id.menu_item_4);
        menuItem.setChecked(true);
    }

    @Override
    public Fragment openFirstScreen() {
        // If the extra is absent, -1 is passed to ScreenFactory.
        return ScreenFactory.getFragment(this, getIntent().getIntExtra(SCREEN_TYPE_EXTRA, -1));
    }

    public void openScreen(Fragment fragment) {
        KeyboardHelper.hideKeyboard(this);
        navigationRouter.closeAllScreens();
        navigationRouter.openScreen(fragment);
    }

    /**
     * Sets the result without finishing; openScreen(int) pairs it with finish() so the result
     * reaches the caller.
     */
    public void setSuccessResult(int screenType) {
        Intent data = new Intent();
        data.putExtra(EXTRA_MENU_ITEM_ID, screenType);
        setResult(Activity.RESULT_OK, data);
    }

    public void openScreen(int screenType) {
        setSuccessResult(screenType);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.navigation_activity;
    }
}
