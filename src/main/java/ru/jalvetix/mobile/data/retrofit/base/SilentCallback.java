/*
 * Callback whose hooks both do nothing, for requests whose success or error is discarded.
 */
package ru.jalvetix.mobile.data.retrofit.base;

import ru.jalvetix.mobile.domain.entities.AppError;

@Deprecated
public class SilentCallback<T> extends ApiCallback<T> {

    public SilentCallback() {
    }

    @Override
    public void onDataLoad(T data) {

    }

    @Override
    public void onDataError(AppError error) {

    }
}
