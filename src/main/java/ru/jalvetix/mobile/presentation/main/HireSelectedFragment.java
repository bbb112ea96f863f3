/*
 * Reuses the hire list as a picker that does not fetch from the network and lists only offers
 * already in Realm. Choosing a car stores its id in static fields of CarHireCardFragment and
 * returns to the previous screen.
 */
package ru.jalvetix.mobile.presentation.main;

import android.view.View;

import androidx.fragment.app.Fragment;

public class HireSelectedFragment extends HireFragment {

    public static Fragment getInstance() {
        return new HireSelectedFragment();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void eventClickItem(long id) {
        CarHireCardFragment.carIdUpdate = true;
        CarHireCardFragment.carId = id;
        getActivity().onBackPressed();
    }

    @Override
    public boolean isDrawerElement() {
        return false;
    }

    @Override
    public void loadingCars(){
        generationListCars();
        // Safe to dereference here because onViewCreated assigns progressBar before calling
        // loadingCars.
        getProgressBar().setVisibility(View.GONE);
    }
}
