/*
 * Operator for bare, unwrapped responses: any non-null value passes through, and null becomes an
 * ApiAppError with null errors and null data.
 */
package ru.jalvetix.mobile.data.retrofit.rx.operators;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import ru.jalvetix.mobile.domain.entities.ApiAppError;

public class ApiPlainOperator<T> implements Function<T, SingleSource<T>> {

    public static <T> Single<T> checkResponse(T t) {
        return t == null ? Single.error(new ApiAppError(null, null)) : Single.just(t);
    }

    @Override
    public SingleSource<T> apply(T t) {
        return checkResponse(t);
    }
}
