/*
 * Shows the title and body of a push message in two text views and opens its links in another app.
 * The parent class drives the screen through getFragmentLayoutId and initViewForContent. The
 * presenter, built from the id kept in the fragment arguments, calls back setupContentText and
 * openLink through the view interface.
 */
package ru.jalvetix.mobile.presentation.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.mvp_presenters.NewsAndUniversalPushPresenter;
import ru.jalvetix.mobile.mvp_presenters.UniversalPushDetailPresenter;
import ru.jalvetix.mobile.mvp_views.UniversalPushDetailView;

public class UniversalPushDetailFragment extends NewsAndUniversalPushParentFragment implements UniversalPushDetailView {

    @InjectPresenter
    public UniversalPushDetailPresenter presenter;

    public TextView content;
    public TextView title;

    public static Fragment getInstance(String objectId) {
        Fragment fragment = new UniversalPushDetailFragment();
        Bundle args = fragment.getArguments();
        // A newly built fragment has no arguments yet, so a Bundle is created here. The id goes
        // under the parent's OBJECT_ID key.
        if (args == null) args = new Bundle();
        args.putString(OBJECT_ID, objectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_universal_push;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public NewsAndUniversalPushPresenter getPresenter() {
        return presenter;
    }

    @ProvidePresenter
    public UniversalPushDetailPresenter provideUniversalPushDetailPresenter(){
        // The generated binder calls this when the presenter is first needed. The id comes from
        // the parent's getNewsId.
        return new UniversalPushDetailPresenter(getNewsId());
    }

    @Override
    public void initViewForContent(View view) {
        title = (TextView) view.findViewById(R.id.title);
        content = (TextView) view.findViewById(R.id.content);
    }

    @Override
    public void setupContentText(String titleText, String contentText) {
        // Both views stay null until initViewForContent has run, so the presenter must not call
        // this before that.
        title.setText(titleText);
        content.setText(contentText);
    }

    @Override
    public void openLink(String url) {
        // The URL is parsed as given, and whatever app handles ACTION_VIEW for its scheme opens
        // it.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(mapIntent);
    }

}
