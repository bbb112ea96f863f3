/*
 * Base screen that lists service groups as image-and-text rows inside a LinearLayout. Once the
 * view exists, onViewCreated binds the views and then calls the subclass's loadServiceGroup. The
 * subclass is expected to pass its loaded groups to generationServiceGroupViews and to hide the
 * progress bar. Each row's icon comes from the subclass's getDrawable, and row taps go to
 * eventItemClick. Rows are kept in views, in group order, so performClick can tap one by index.
 */
package ru.jalvetix.mobile.presentation.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ServiceGroup;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;

public abstract class ListImageWithTextFragment extends PlaceholderFragment {
    /**
     * Rows in the same order as the groups last passed to generationServiceGroupViews. It stays
     * null until that method first runs past its activity check.
     */
    public ArrayList<View> views;
    public LinearLayout content;
    public View progressBar;
    public abstract void loadServiceGroup();
    public abstract void eventItemClick(String id, String title, ArrayList services);
    public abstract int getDrawable(String id);

    /**
     * Empties content before checking for a detached activity. A call made after detaching
     * therefore leaves the container empty and views unchanged. Each group gets one inflated row,
     * so three groups give three rows at indexes 0 to 2.
     */
    public void generationServiceGroupViews(ArrayList<ServiceGroup> serviceGroups) {
        content.removeAllViews();

        if (getActivity() == null) return;

        views = new ArrayList<>();
        LayoutInflater inflater = getActivity().getLayoutInflater();

        for (int i=0; i<serviceGroups.size(); i++) {
            View view = inflater.inflate(R.layout.item_image_with_text, null);
            // Captured as final so the click listener forwards this row's own id, name and
            // services.
            final ServiceGroup serviceGroup = serviceGroups.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventItemClick(serviceGroup.getId(), serviceGroup.getName(), serviceGroup.getServices());
                }
            });

            TextView text = view.findViewById(R.id.text);
            text.setText(serviceGroups.get(i).getName());

            ImageView icon = view.findViewById(R.id.icon);
            // The icon resource is chosen by the subclass from the group id.
            icon.setImageResource(getDrawable(serviceGroups.get(i).getId()));

            views.add(view);
            content.addView(view);
        }
    }

    public View getProgressBar() {
        return progressBar;
    }

    public void hideProgressBar() {
        // progressBar is only set in initServiceGroup, so this depends on onViewCreated having
        // run.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_service_group;
    }

    @Override
    public boolean hidePrevFragment() {
        return true;
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // Views are bound before loading, because the loaded groups are rendered into content.
        initServiceGroup(view);
        loadServiceGroup();
    }

    /**
     * Does nothing when no rows have been generated or the index is past the last row. With three
     * rows, index 3 is ignored.
     */
    public void performClick(int index) {
        if (views != null && views.size() > index) {
            views.get(index).performClick();
        }
    }

    @Override
    public boolean isDrawerElement() {
        return false;
    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    @Override
    public void restoreMenu(Menu menu) {

    }

    @Override
    public void resumeFragment() {
    }

    private void initServiceGroup(View view) {
        content = view.findViewById(R.id.content);
        progressBar = view.findViewById(R.id.progress_bar);

        // This row opens the chat activity through ActivityHelper, independently of the service
        // groups.
        LinearLayout jivoChatQualityControl = view.findViewById(R.id.jivo_chat_quality_control);
        jivoChatQualityControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.startBradetroChatActivity(getActivity());
            }
        });
    }
}
