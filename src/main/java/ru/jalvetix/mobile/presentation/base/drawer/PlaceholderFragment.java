/*
 * Abstract base for drawer-section fragments. It keeps a section number in the arguments bundle,
 * reads shared helpers from the application object at construction, and runs view creation through
 * subclass hooks. onCreateView inflates the layout id from getFragmentLayoutId and passes that
 * view to the four-argument onViewCreated hook before returning it, so subclasses wire their views
 * there. onCreate enables the options menu, and onCreateOptionsMenu clears it each time it is
 * built, which leaves restoreMenu to the subclasses. Destruction hides the soft keyboard.
 */
package ru.jalvetix.mobile.presentation.base.drawer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.Single;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.domain.entities.City;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.KeyboardHelper;
import ru.jalvetix.mobile.presentation.base.NavigationMethod;
import ru.jalvetix.mobile.presentation.main.BaseMapFragment;

public abstract class PlaceholderFragment extends Fragment {
    public static final String ARG_SECTION_NUMBER = "section_number";
    public int number;
    public HawkHelper hawkHelper;
    public AnalyticsEventsInterface yandexAnalytics;


    public PlaceholderFragment() {
        hawkHelper = FitApp.getHawkHelper();
        yandexAnalytics = FitApp.getAnalyticsHelper();
    }

    /**
     * Возвращает новый экземпляр фрагмента
     *
     * @param number - номер секции фрагмента
     * @return результирующий фрагмент
     */
    public static PlaceholderFragment newInstance(int number, PlaceholderFragment fragment) {
        // A fresh bundle holding only the section number replaces any earlier arguments, and the
        // same fragment instance is returned.
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, number);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resolves to true only when a city is stored and its evacuator flag is set. An empty result
     * yields false, not an error.
     */
    public Single<Boolean> checkEvacuatorsAreAvailable() {
        return  FitApp.getRealmHelper().getCity()
                .map(optionalCity -> optionalCity.isPresent() && ((City) optionalCity.get()).isEvacuator_is_available());
    }


    /**
     * @return номер секции фрагмента в виде строки
     */
    public String getName() {
        // Reads the number back as text, so 3 becomes "3". Arguments must already be set, as
        // newInstance does.
        return String.valueOf(getArguments().getInt(ARG_SECTION_NUMBER));
    }

    /**
     * @return номер фрагмента.
     **/
    public int getNumber() {
        return number;
    }

    public abstract
    @LayoutRes
    int getFragmentLayoutId();

    public abstract void resumeFragment();

    public abstract boolean hidePrevFragment();

    public abstract boolean isDrawerElement();

    public abstract void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view);

    public abstract boolean needsShowMainMenuButton();

    public boolean isInNavigation() {
        return true;
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public abstract void restoreMenu(Menu menu);

    public CharSequence getTitle() {
        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes whatever items were inflated before, so each section starts with an empty menu
        // and restoreMenu can rebuild it.
        if (menu != null)
            menu.clear();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        @LayoutRes final int layoutId = getFragmentLayoutId();
        final View view = inflater.inflate(layoutId, container, false);

        // The hook runs before the view is returned and attached, so subclasses find their child
        // views in the inflated view passed to them.
        onViewCreated(inflater, container, savedInstanceState, view);
        return view;
    }

    public void onAddEvent() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardHelper.hideKeyboard(getActivity());
    }

    public void showAllowedServiceMessage(boolean isAllowed, String errorMessage) {
        if (!isAllowed) {
            // Acts only when the service is refused and the host's current fragment is a map
            // fragment. It shows errorMessage in a dialog and then triggers back navigation. The
            // host activity must implement NavigationMethod for this cast to work.
            if (((NavigationMethod) getActivity()).getCurrentFragment() instanceof BaseMapFragment) {
                DialogManager.showDialogMessage(getFragmentManager(), errorMessage);
                getActivity().onBackPressed();
            }
        }
    }

    public void onBackPressed() {
    }

}
