/*
 * Lets the user pick a car mark from a list fetched from the server and returns it as a result
 * that CarDataActivity reads under CAR_MARK_REQUEST_CODE. initData fills the base search activity
 * with the marks and preselects the id passed in ARG_MARK_ID; checkedItems finds the name for the
 * checked id and finishes with both id and name.
 */
package ru.jalvetix.mobile.presentation.cardata;

import android.content.Intent;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.presentation.base.ParentWithAlwaysSearchActivity;

public class MarkActivity extends ParentWithAlwaysSearchActivity<String> {

    public static final String ARG_MARK_ID = "MarkId";
    public static final String ARG_MARK_NAME = "MarkName";
    /**
     * Request code under which CarDataActivity reads this result.
     */
    public static final int CAR_MARK_REQUEST_CODE = 33;

    @Override
    public void initData() {
        setToolBarTitle(R.string.title_activity_marka_or_model);
        setVisibilityHomeButton(true);
        CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL).carMarks())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void hideProgressIndicator() {
                        hideProgress();
                    }

                    @Override
                    public void onDataLoad(Object data) {
                        // The subscriber is raw, so the payload arrives as Object and is cast to a
                        // list.
                        List marks = (List) data;
                        setObjects(marks);
                        String markId = getIntent().getStringExtra(ARG_MARK_ID);
                        // The preselected id must be set after the objects, and a missing incoming
                        // id is passed as an empty string instead of null.
                        setCheckedId(markId == null ? "" : markId);
                    }

                    @Override
                    public void onDataError(AppError error) {
                        DialogManager.showDialogMessage(getSupportFragmentManager(), error.getMessage());
                    }
                });
    }

    @Override
    public void checkedItems() {
        // Linear search by id; if no item matches, name stays null and the result carries the id
        // with a null name.
        String checkOfCheckedIds = adapter.checkedId;
        String name = null;
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i).getId().equals(checkOfCheckedIds)) {
                name = objects.get(i).getName();
                break;
            }
        }
        final Intent result = new Intent();
        result.putExtra(ARG_MARK_ID, adapter.checkedId);
        result.putExtra(ARG_MARK_NAME, name);

        setResult(RESULT_OK, result);
        finish();
    }

}
