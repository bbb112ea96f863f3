/*
 * Shows a searchable list of car bodies and returns the one the user checks to the caller.
 * SELECT_CAR_BODY is both the incoming extra that preselects an item and the result extra that
 * carries the chosen id.
 */
package ru.jalvetix.mobile.presentation.cardata;

import android.content.Intent;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ObjectForAdapterFilter;
import ru.jalvetix.mobile.presentation.base.ParentWithSearchActivity;

public class CarBodyActivity extends ParentWithSearchActivity<String> {

    public static String SELECT_CAR_BODY = "select_car_body";

    @Override
    public void checkedItems() {
        super.checkedItems();
        Intent intent = new Intent();
        intent.putExtra(SELECT_CAR_BODY, adapter.checkedId);
        // The result carries RESULT_OK with the checked id, and finish returns control to the
        // caller.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initData() {
        setToolBarTitle(R.string.title_activity_car_body);
        setVisibilityHomeButton(true);
        hideProgress();
        setObjects(ObjectForAdapterFilter.getCarBodies());
        String title = getIntent().getStringExtra(SELECT_CAR_BODY);
        if (title != null) {
            setCheckedId(title);
        }
    }

}
