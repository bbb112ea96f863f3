/*
 * Pages bonus onboarding notes as fragments, one per note. setData swaps the list reference and
 * notifies the pager, getCount is 0 until data arrives, and getItem builds a fresh page fragment
 * for the note at that position.
 */
package ru.jalvetix.mobile.presentation.adapters.newAdapter.bonusAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import ru.jalvetix.mobile.domain.entities.BonusOnboardingNotes;
import ru.jalvetix.mobile.presentation.bonusprogram.BonusSliderPageFragment;

public class BonusProgramSliderAdapter extends FragmentPagerAdapter {

    public List<BonusOnboardingNotes> bonusOnboardingNotes;

    public BonusProgramSliderAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return bonusOnboardingNotes != null ? bonusOnboardingNotes.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return BonusSliderPageFragment.newInstance(bonusOnboardingNotes.get(position));
    }

    public void setData(List<BonusOnboardingNotes> bonusOnboardingNotes) {
        // Keeps the caller's list itself, not a copy.
        this.bonusOnboardingNotes = bonusOnboardingNotes;
        notifyDataSetChanged();
    }
}
