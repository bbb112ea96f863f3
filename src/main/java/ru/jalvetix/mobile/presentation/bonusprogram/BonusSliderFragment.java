/*
 * Toolbar-less root screen that shows bonus onboarding notes as swipeable pages with a row of dot
 * indicators. onViewCreated sets up the pager, its adapter and a page-change listener. The
 * presenter later pushes content through setBonusSliderContent, which fills the adapter and
 * rebuilds one dot per page. Selecting a page marks the matching dot. The menu item id is kept in
 * the arguments bundle rather than in a field, and getMenuItemId reads it back from there.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.BonusOnboardingNotes;
import ru.jalvetix.mobile.interfaces.NoToolbar;
import ru.jalvetix.mobile.mvp_models.BonusSliderModelProd;
import ru.jalvetix.mobile.mvp_presenters.BonusSliderPresenter;
import ru.jalvetix.mobile.mvp_views.BonusSliderView;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.bonusAdapters.BonusProgramSliderAdapter;
import ru.jalvetix.mobile.presentation.base.MvpFragment;
import ru.jalvetix.mobile.presentation.base.RootFragment;

public class BonusSliderFragment extends MvpFragment implements RootFragment, NoToolbar, BonusSliderView {

    @InjectPresenter
    public BonusSliderPresenter presenter;

    public ViewPager viewPager;
    public LinearLayout pagesIndicators;

    public BonusProgramSliderAdapter pagesAdapter;
    public ArrayList<View> indicators;

    public static Fragment getInstance(int menuItemId) {
        BonusSliderFragment myFragment = new BonusSliderFragment();
        // Called right after construction, before the fragment is added, while its arguments can
        // still be set.
        myFragment.setMenuItemId(menuItemId);
        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bonus_sliders, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
        initPagesAdapter();
        initListeners();
    }

    @ProvidePresenter
    public BonusSliderPresenter provideBonusSliderPresenter() {
        BonusSliderPresenter bonusSliderPresenter = new BonusSliderPresenter();
        bonusSliderPresenter.setBonusSliderModel(new BonusSliderModelProd());
        return bonusSliderPresenter;
    }

    private void initViews(View view) {
        viewPager = view.findViewById(R.id.bonus_program_view_pager);
        pagesIndicators = view.findViewById(R.id.bonus_slider_position);
    }

    @Override
    public void setBonusSliderContent(List<BonusOnboardingNotes> bonusSliderContent) {
        // The adapter is created in onViewCreated, so content has to arrive after the view has
        // been set up.
        pagesAdapter.setData(bonusSliderContent);
        initIndicators(bonusSliderContent.size());
    }

    private void initPagesAdapter() {
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        pagesAdapter = new BonusProgramSliderAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagesAdapter);
    }

    private void initIndicators(int countSliders) {
        // Old dots are removed only when a previous list exists, so a repeated content update
        // replaces the dots instead of adding more.
        if (indicators != null) {
            pagesIndicators.removeAllViews();
        }
        indicators = new ArrayList<>();
        // No dots are drawn for zero or one page. For example, 3 notes inflate 3 dots and select
        // the first.
        if (countSliders > 1) {
            for (int i = 0; i < countSliders; i++) {
                // Inflated with attachToRoot false and then added by hand, so each dot gets layout
                // params from the row without being attached twice.
                View indicator = getActivity().getLayoutInflater().inflate(R.layout.item_bonus_slider_indicator, pagesIndicators, false);
                pagesIndicators.addView(indicator);
                indicators.add(indicator);
            }
            checkedIndicator(0);
        }
    }

    private void initListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                checkedIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void checkedIndicator(int position) {
        if (indicators != null) {
            for (int i = 0; i < indicators.size(); i++) {
                // Selects only the dot at the given position, so position 2 marks index 2 and
                // clears the rest. A position outside the list selects none.
                indicators.get(i).setSelected(position == i);
            }
        }
    }

    /**
     * Реализация методов {@link RootFragment}
     */
    @Override
    public int getMenuItemId() {
        // Returns -1 when there are no arguments or the key is missing.
        return getArguments() != null ? getArguments().getInt("menu_item_id", -1) : -1;
    }

    @Override
    public void setMenuItemId(int menuItemId) {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putInt("menu_item_id", menuItemId);
    }

    /**
     * Реализация методов {@link NoToolbar}
     */
    @ColorRes
    public int getColorResId() {
        // Color resource this screen supplies through the NoToolbar contract.
        return R.color.orange_f6975b;
    }

    @Override
    public Toolbar getToolbar() {
        // The screen supplies no toolbar of its own.
        return null;
    }


}
