/*
 * Abstract variant of the Response unwrapping operator in which a successful response with null
 * data is replaced by the value from onNullReturn, so each subclass picks its own fallback.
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

public abstract class ApiConversionOperatorWithNullCheck<T> implements Function<Response<T>, SingleSource<T>> {

    /**
     * Called only when the success flag is true and the data is null; its result is emitted as the
     * payload.
     */
    public abstract <T> T onNullReturn();

    private <T> Single<T> checkResponse(final Response<T> response) {
        T t = response != null ? response.getData() : null;
        if (response.getSuccess()) {
            return Single.just(checkNotNull(t));
        } else {
            return Single.error(createApiError(response, t));
        }
    }

    private <T> T checkNotNull(T t) {
        if (t == null) {
            return onNullReturn();
        }
        return t;
    }

    @NotNull
    private <T> ApiAppError createApiError(Response<T> response, T t) {
        // Failed responses keep their error map and data in the ApiAppError; a null response gets
        // an empty map.
        Map<String, List<String>> errors = response != null ? response.getErrors() : new HashMap<String, List<String>>();
        return new ApiAppError(errors, t);
    }

    @Override
    public SingleSource<T> apply(Response<T> tResponse) {
        return checkResponse(tResponse);
    }
}
