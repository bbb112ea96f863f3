/*
 * Two-tab pager for a vehicle's recommendations. Tab 0 shows unexecuted recommendations and tab 1
 * shows executed ones, both created for the same VIN. Tab titles are read from tabTitles by
 * position.
 */
package ru.jalvetix.mobile.presentation.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import ru.jalvetix.mobile.presentation.main.ExecutedRecommendationsFragment;
import ru.jalvetix.mobile.presentation.main.UnExecutedRecommendationsFragment;

public class PagerAdapterRecommendations extends FragmentStatePagerAdapter {

    public final String vinNumber;

    public static final int PAGE_COUNT = 2;
    public List<String> tabTitles;

    public PagerAdapterRecommendations(FragmentManager fragmentManager, String vinNumber, List<String> tabTitles) {
        super(fragmentManager);
        this.vinNumber = vinNumber;
        this.tabTitles = tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return UnExecutedRecommendationsFragment.newInstance(vinNumber);

        if (position == 1)
            return ExecutedRecommendationsFragment.newInstance(vinNumber);

        // This is not reached through the pager, because getCount limits positions to 0 and 1.
        return null;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabTitles needs at least PAGE_COUNT entries, in tab order.
        return tabTitles.get(position);
    }
}
