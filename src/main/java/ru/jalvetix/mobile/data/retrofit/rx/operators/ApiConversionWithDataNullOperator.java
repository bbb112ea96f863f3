/*
 * Response unwrapping operator that wraps the payload in a Guava Optional, so a successful
 * response with no data still emits a value, Optional.absent(), rather than null.
 */
package ru.jalvetix.mobile.data.retrofit.rx.operators;

import com.google.common.base.Optional;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.jalvetix.mobile.domain.entities.ApiAppError;
import ru.jalvetix.mobile.domain.entities.Response;

public class ApiConversionWithDataNullOperator<T> implements Function<Response<T>, SingleSource<Optional<T>>> {

    public static <T> Single<Optional<T>> checkResponse(Response<T> response) {
        T t = response != null ? response.getData() : null;
        if (response.getSuccess()) {
            // fromNullable turns null data into absent and anything else into a present Optional.
            return Single.just(Optional.fromNullable(t));
        } else {
            return Single.error(createApiError(response, t));
        }
    }

    @NotNull
    public static <T> ApiAppError createApiError(Response<T> response, T t) {
        // Same error path as the plain operator: the error map plus the data, or an empty map when
        // the response is null.
        Map<String, List<String>> errors = response != null ? response.getErrors() : new HashMap<String, List<String>>();
        return new ApiAppError(errors, t);
    }

    @Override
    public SingleSource<Optional<T>> apply(Response<T> tResponse) {
        return checkResponse(tResponse);
    }
}
