/*
 * Loads the car models for the mark id passed in the starting intent and shows them in the
 * inherited searchable single-choice list. The previously chosen model id, if one was passed, is
 * preselected. When the user confirms, the chosen model's id, name and body type are returned to
 * the caller as the activity result, and the activity closes.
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

public class ModelActivity extends ParentWithAlwaysSearchActivity<String> {

    public static final String ARG_MARK_ID = "MarkId";
    public static final String ARG_MODEL_ID = "ModelId";
    public static final String ARG_MODEL_NAME = "ModelName";
    public static final int CAR_MODEL_REQUEST_CODE = 34;

    @Override
    public void checkedItems() {
        // The name and body type are looked up by matching ids in the loaded objects. If no object
        // matches, both stay null, but the id is still returned.
        String checkedModelId = adapter.checkedId;
        String checkedModelName = null;
        String carBodyType = null;

        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i).getId().equals(checkedModelId)) {
                checkedModelName = objects.get(i).getName();
                carBodyType = objects.get(i).getBody_type();
                break;
            }
        }

        Intent intent = new Intent();
        intent.putExtra(ARG_MODEL_ID, adapter.checkedId);
        intent.putExtra(ARG_MODEL_NAME, checkedModelName);
        // This key is a literal rather than a constant, so callers must read exactly "body_type".
        intent.putExtra("body_type", carBodyType);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initData() {
        setToolBarTitle(R.string.title_activity_model);
        setVisibilityHomeButton(true);

        // The request is keyed by the mark id extra. Work is subscribed on the computation
        // scheduler and observed on the main thread, so the callbacks below may touch views.
        CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .carModels(getIntent().getStringExtra(ARG_MARK_ID)))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onDataLoad(Object o) {
                        // This is a raw cast. The element type is whatever the carModels response
                        // holds, and setObjects receives it unchecked.
                        List result = (List) o;
                        setObjects(result);
                        // Preselection runs only after the list is set. A missing model id extra
                        // is replaced by an empty string instead of null.
                        setCheckedId(getIntent().getStringExtra(ARG_MODEL_ID) != null ? getIntent().getStringExtra(ARG_MODEL_ID) : "");
                    }

                    @Override
                    public void hideProgressIndicator() {
                        hideProgress();
                    }

                    @Override
                    public void onDataError(AppError appError) {
                        DialogManager.showDialogMessage(getSupportFragmentManager(), appError.getMessage());
                    }
                });
    }
}
