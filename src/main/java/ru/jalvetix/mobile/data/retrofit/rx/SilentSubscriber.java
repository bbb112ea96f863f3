/*
 * Subscriber that ignores both the loaded value and the error, then disposes itself.
 */
package ru.jalvetix.mobile.data.retrofit.rx;

import ru.jalvetix.mobile.domain.entities.AppError;

public class SilentSubscriber<T> extends ApiSubscriber<T> {

    @Override
    public void onDataLoad(T data) {

    }

    @Override
    public void onDataError(AppError<T> appError) {

    }
}
