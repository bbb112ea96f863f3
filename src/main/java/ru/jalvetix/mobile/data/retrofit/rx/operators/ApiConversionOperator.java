/*
 * RxJava function for flatMap that unwraps a Response: a true success flag emits its data, and a
 * false one emits an ApiAppError built from the error map and the data.
 */
package ru.jalvetix.mobile.data.retrofit.rx.operators;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.jalvetix.mobile.domain.entities.ApiAppError;
import ru.jalvetix.mobile.domain.entities.Response;

public class ApiConversionOperator<T> implements Function<Response<T>, SingleSource<T>> {

    public static <T> Single<T> checkResponse(final Response<T> response) {
        // The data is read before the flag is checked so the error path can carry it too.
        T t = response != null ? response.getData() : null;
        if (response.getSuccess()) {
            return Single.just(t);
        } else {
            return Single.error(createApiError(response, t));
        }
    }

    @NotNull
    public static <T> ApiAppError createApiError(Response<T> response, T t) {
        // Called directly with a null response, this builds the error from an empty map.
        Map<String, List<String>> errors = response != null ? response.getErrors() : new HashMap<String, List<String>>();
        return new ApiAppError(errors, t);
    }

    @Override
    public SingleSource<T> apply(Response<T> tResponse) {
        return checkResponse(tResponse);
    }
}
