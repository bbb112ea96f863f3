/*
 * Turns an integer screen id into the screen to show. Main menu ids go through each fragment's
 * static getInstance with that id, and bonus program ids create fragments with plain constructors.
 * The chat id starts an activity through ActivityHelper instead of returning a fragment. The
 * overload that takes a Bundle calls the basic lookup, then merges the given extras into the
 * fragment's arguments.
 */
package ru.jalvetix.mobile.factory;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.presentation.bonusprogram.BankCardFragment;
import ru.jalvetix.mobile.presentation.bonusprogram.BonusGetSmsFragment;
import ru.jalvetix.mobile.presentation.bonusprogram.BonusPersonalInfoFragment;
import ru.jalvetix.mobile.presentation.bonusprogram.FillingInTheQuestionnaireFragment;
import ru.jalvetix.mobile.presentation.bonusprogram.PaymentOfBonusProgramFragment;
import ru.jalvetix.mobile.presentation.bonusprogram.RegistrationInBonusProgramFragment;
import ru.jalvetix.mobile.presentation.main.FitFragment;
import ru.jalvetix.mobile.presentation.main.GarageFragment;
import ru.jalvetix.mobile.presentation.main.MainFragment;

public class ScreenFactory {

    public static final String SCREEN_ID = "screenId";

    /**
     * Main menu
     */
    public static final int MAIN_MENU_ITEM = 1;
    /**
     * Ids must stay distinct, because getFragment switches on them and duplicate case labels would
     * not compile.
     */
    public static final int GARAGE_MENU_ITEM = 2;
    public static final int FIT_MENU_ITEM = 3;
    public static final int BONUS_MENU_ITEM = 4;
    public static final int CHAT_MENU_ITEM = 5;

    /**
     * Bonus program
     */
    public static final int BONUS_GET_SMS = 6;
    public static final int REGISTRATION_IN_BONUS_PROGRAM = 7;
    public static final int PAYMENT_OF_BONUS_PROGRAM = 8;
    public static final int BANK_CARD = 9;
    public static final int FILLING_IN_THE_QUESTIONNAIRE = 10;

    /**
     * Instantiates fragment by screenId
     *
     * @param context  - application context
     * @param screenId - id of selected item in main menu
     * @return a new instance of Fragment
     */
    @SuppressWarnings("ConstantConditions")
    public static Fragment getFragment(Context context, int screenId) {
        // Stays null for the chat id and for any id outside 1 to 10, since the switch has no
        // default, so callers must handle a null result.
        Fragment fragment = null;
        switch (screenId) {
            case MAIN_MENU_ITEM:
                fragment = MainFragment.getInstance(MAIN_MENU_ITEM);
                break;
            case GARAGE_MENU_ITEM:
                fragment = GarageFragment.getInstance(GARAGE_MENU_ITEM);
                break;
            case FIT_MENU_ITEM:
                fragment = FitFragment.getInstance(FIT_MENU_ITEM);
                break;
            case BONUS_MENU_ITEM:
                fragment = BonusPersonalInfoFragment.getInstance(BONUS_MENU_ITEM);
                break;
            case CHAT_MENU_ITEM:
                // Chat is an activity rather than a fragment: it is started here as a side effect,
                // fragment remains null, and context must be able to start activities.
                ActivityHelper.startBradetroChatActivity(context);
                break;
            case BONUS_GET_SMS:
                fragment = new BonusGetSmsFragment();
                break;
            case REGISTRATION_IN_BONUS_PROGRAM:
                fragment = new RegistrationInBonusProgramFragment();
                break;
            case PAYMENT_OF_BONUS_PROGRAM:
                fragment = new PaymentOfBonusProgramFragment();
                break;
            case BANK_CARD:
                fragment = new BankCardFragment();
                break;
            case FILLING_IN_THE_QUESTIONNAIRE:
                fragment = new FillingInTheQuestionnaireFragment();
                break;
        }
        return fragment;
    }

    /**
     * Instantiates fragment by screenId
     *
     * @param context  - application context
     * @param screenId - id of selected item in main menu
     * @param bundle   - fragment arguments
     * @return a new instance of Fragment
     */
    public static Fragment getFragment(Context context, int screenId, Bundle bundle) {
        // Builds the fragment through the two-argument overload first, so the chat id still
        // launches its activity and this method returns null.
        Fragment fragment = getFragment(context, screenId);
        // Skips merging when no fragment was made or no extras were given, and returns the
        // fragment as it is.
        if (fragment != null && bundle != null) {
            Bundle fragmentBundle = fragment.getArguments();
            // A fragment with no arguments yet gets a fresh Bundle, so the extras can be attached
            // in either case.
            if (fragmentBundle == null) {
                fragmentBundle = new Bundle();
            }
            // Merges rather than replaces: keys from bundle overwrite equal keys already present,
            // and other keys are kept; for example, existing {a=1} plus {a=2, b=3} gives {a=2,
            // b=3}.
            fragmentBundle.putAll(bundle);
            // Needed so the fresh Bundle created above is attached; for an existing Bundle it sets
            // the same object again.
            fragment.setArguments(fragmentBundle);
        }
        return fragment;
    }
}
