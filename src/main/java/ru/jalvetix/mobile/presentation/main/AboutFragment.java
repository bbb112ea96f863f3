/*
 * Shows the about screen. It fills the version label, opens the third-party libraries screen when
 * that label is tapped, and opens a fixed web page in a browser when the site label is tapped. The
 * remaining overrides give PlaceholderFragment the layout and the drawer and menu flags.
 */
package ru.jalvetix.mobile.presentation.main;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;

public class AboutFragment extends PlaceholderFragment {
    public TextView versionName, privateSite, thirdPartyLibs;

    /**
     * Gives the fragment an empty arguments Bundle, so getArguments() returns non-null later.
     */
    public static AboutFragment getInstance() {
        AboutFragment instance = new AboutFragment();
        instance.setArguments(new Bundle());
        return instance;
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // Strings come from the application context and are held in a final local, so the click
        // listeners can read them when tapped.
        final Resources resources = FitApp.getContext().getResources();
        versionName = (TextView) rootView.findViewById(R.id.version_name);
        // The label is a resource prefix plus a literal suffix, not the installed package version,
        // so the literal must be edited by hand to change what is shown.
        String currentVersionName = resources.getString(R.string.version_name_part) + " 2.6.7(247)";
        versionName.setText(currentVersionName);

        thirdPartyLibs = (TextView) rootView.findViewById(R.id.third_party_libs);
        thirdPartyLibs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is read at click time; the header and the string array of library
                // links go to the libraries screen.
                ActivityHelper.startFragmentThirdPartyLibs(
                        getActivity(),
                        resources.getString(R.string.third_party_libs_header),
                        resources.getStringArray(R.array.third_party_libs_links)
                );
            }
        });

        privateSite = (TextView) rootView.findViewById(R.id.private_site);
        privateSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uriUrl = Uri.parse("http://developer.example/");
                // ACTION_VIEW with an http URI lets the system choose a browser.
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
            }
        });
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    @Override
    public boolean hidePrevFragment() {
        return true;
    }

    @Override
    public void restoreMenu(Menu menu) {
    }

    @Override
    public void resumeFragment() {
    }

    @Override
    public boolean isDrawerElement() {
        return true;
    }
}
