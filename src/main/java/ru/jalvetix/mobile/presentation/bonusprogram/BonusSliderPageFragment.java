/*
 * Shows one page of the bonus program onboarding slider: an image, a title, a description and a
 * join button that may be hidden. newInstance packs a BonusOnboardingNotes into the fragment
 * arguments. The presenter provider reads them back into a fresh BonusSliderPagePresenter, which
 * updates the screen through the BonusSliderPageView setters. Views are looked up in
 * onViewCreated, and a tap on the join button is forwarded to the presenter's onJoinClick.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.BonusOnboardingNotes;
import ru.jalvetix.mobile.mvp_models.RegistrationInBonusProgramModelProd;
import ru.jalvetix.mobile.mvp_presenters.BonusSliderPagePresenter;
import ru.jalvetix.mobile.mvp_views.BonusSliderPageView;
import ru.jalvetix.mobile.presentation.base.MvpFragment;
import ru.jalvetix.mobile.presentation.main.NewNavigationActivity;

public class BonusSliderPageFragment extends MvpFragment implements BonusSliderPageView {

    /**
     * Assigned through the binder using provideBonusSliderPagePresenter; nothing in this class
     * sets it directly.
     */
    @InjectPresenter
    public BonusSliderPagePresenter presenter;
    public ImageView contentImage;
    public TextView titleText;
    public TextView descriptionText;
    public View joinButton;

    public static final String EXTRA_IMAGE_RESOURCE_ID = "EXTRA_IMAGE_RESOURCE_ID";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_DESCRIPTION = "EXTRA_DESCRIPTION";
    public static final String EXTRA_JOIN_BUTTON_IS_VISIBLE = "EXTRA_JOIN_BUTTON_IS_VISIBLE";

    /**
     * Copies all four display values into the arguments bundle, which Android keeps when it
     * recreates the fragment; content must not be null.
     */
    public static BonusSliderPageFragment newInstance(BonusOnboardingNotes content) {
        BonusSliderPageFragment bonusSliderPageFragment = new BonusSliderPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, content.getTitle());
        bundle.putString(EXTRA_DESCRIPTION, content.getDescription());
        bundle.putInt(EXTRA_IMAGE_RESOURCE_ID, content.getImageResourceId());
        bundle.putBoolean(EXTRA_JOIN_BUTTON_IS_VISIBLE, content.isJoinButtonIsVisible());
        bonusSliderPageFragment.setArguments(bundle);
        return bonusSliderPageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bonus_slider_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be found before listeners are attached, because initListeners dereferences
        // joinButton.
        initViews(view);
        initListeners();
    }

    /**
     * Reads the values back from the arguments. A missing image id becomes -1, missing strings
     * become null and a missing flag becomes false. Without any arguments the presenter keeps its
     * own defaults, but it still gets the production registration model.
     */
    @ProvidePresenter
    public BonusSliderPagePresenter provideBonusSliderPagePresenter() {
        final BonusSliderPagePresenter bonusSliderPagePresenter = new BonusSliderPagePresenter();
        final Bundle bundle = getArguments();
        if (bundle != null) {
            bonusSliderPagePresenter.setImageResId(bundle.getInt(EXTRA_IMAGE_RESOURCE_ID, -1));
            bonusSliderPagePresenter.setTitle(bundle.getString(EXTRA_TITLE));
            bonusSliderPagePresenter.setDescription(bundle.getString(EXTRA_DESCRIPTION));
            bonusSliderPagePresenter.setJoinButtonVisible(bundle.getBoolean(EXTRA_JOIN_BUTTON_IS_VISIBLE));
        }
        bonusSliderPagePresenter.setRegistrationModel(new RegistrationInBonusProgramModelProd());
        return bonusSliderPagePresenter;
    }

    private void initListeners() {
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onJoinClick();
            }
        });
    }

    private void initViews(View view) {
        contentImage = view.findViewById(R.id.content_image);
        titleText = view.findViewById(R.id.title_text);
        descriptionText = view.findViewById(R.id.description_text);
        joinButton = view.findViewById(R.id.join_button);
    }

    /**
     * This setter and the others below use views found in onViewCreated, so they work only once
     * the view has been created.
     */
    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void setImage(int resourceId) {
        contentImage.setImageResource(resourceId);
    }

    @Override
    public void showRegistrationScreen() {
        // Hands the host activity and the fixed value 7 to NewNavigationActivity.open.
        NewNavigationActivity.open(getActivity(), 7);
    }

    @Override
    public void setDescription(String description) {
        descriptionText.setText(description);
    }

    @Override
    public void setJoinButtonVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes up no layout space.
        joinButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
