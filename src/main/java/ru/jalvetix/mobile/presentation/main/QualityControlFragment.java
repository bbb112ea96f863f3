/*
 * Shows two fixed entries, leaving a review and calling quality control, through the parent's
 * image-and-text list. loadServiceGroup builds the entries, hands them to the parent's view
 * generation and hides the spinner. The parent reports taps back through eventItemClick with the
 * entry id, and getDrawable maps each id to its icon.
 */
package ru.jalvetix.mobile.presentation.main;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ServiceGroup;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.permissions.PermissionsChecker;

/**
 * 1. Opens the review message screen
 * 2. Calling the operator
 */
public class QualityControlFragment extends ListImageWithTextFragment {

    public static String QUALITY_CONTROL_TITLE = "quality_control_title";

    /**
     * Built in loadServiceGroup; the ids TYPE_REVIEW and TYPE_CALL tie each entry to its icon and
     * its click action.
     */
    public ArrayList<ServiceGroup> qualityControl;
    public final String TYPE_REVIEW = "review";
    public final String TYPE_CALL = "call";

    public PermissionsChecker checker;

    public static final String[] PHONE_PERMISSIONS = {
            Manifest.permission.CALL_PHONE
    };

    public static final int PHONE_REQUEST_CODE = 1;

    @Override
    public boolean isDrawerElement() {
        return true;
    }

    @Override
    public void loadServiceGroup() {
        // The entries must exist before the views are generated from them.
        generationControlItems();
        generationServiceGroupViews(qualityControl);
        hideProgressBar();
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View root) {
        // The checker is set before the parent's setup runs, so it is ready if that setup reaches
        // code that uses it.
        checker = new PermissionsChecker(getActivity());
        super.onViewCreated(inflater, container, savedInstanceState, root);
    }

    private void generationControlItems() {
        qualityControl = new ArrayList<ServiceGroup>();
        qualityControl.add(new ServiceGroup(TYPE_REVIEW, getResources().getString(R.string.review_name)));
        qualityControl.add(new ServiceGroup(TYPE_CALL, getResources().getString(R.string.quality_call)));
    }

    @Override
    public void eventItemClick(String id, String name, ArrayList views) {
        // The id is first matched against the entries, and an unknown id does nothing. The review
        // entry opens the message screen titled with the entry's name; any other matched id places
        // the call.
        for (int i = 0; i < qualityControl.size(); i++) {
            if (qualityControl.get(i).getId().equals(id)) {
                if (id.equals(TYPE_REVIEW)) {
                    ActivityHelper.startFragmentQualityControlMessage(getActivity(), qualityControl.get(i).getName());
                } else {
                    callToService();
                }
                return;
            }
        }
    }

    private void callToService() {
        ActivityHelper.doCall(getResources().getString(R.string.quality_phone), getActivity());
    }

    @Override
    public int getDrawable(String id) {
        switch (id) {
            case TYPE_REVIEW:
                return R.drawable.reviews;
            case TYPE_CALL:
                return R.drawable.main_call;
            default:
                // Ids without an icon get 0.
                return 0;
        }
    }
}
