/*
 * Adapts Retrofit callbacks for calls that return a Response wrapper into two hooks: onDataLoad
 * for a successful payload and onDataError for any failure. Transport failures, HTTP error
 * statuses and wrappers whose success flag is false all become an AppError, and the progress hook
 * runs first on every path.
 */
package ru.jalvetix.mobile.data.retrofit.base;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Response;
import ru.jalvetix.mobile.helpers.ErrorsHelper;

@Deprecated
public abstract class ApiCallback<T> implements Callback<Response<T>> {

    public abstract void onDataLoad(final T data);

    public abstract void onDataError(AppError<T> error);

    @Override
    public void onFailure(Call<Response<T>> call, Throwable e) {
        hideProgressIndicator();
        onDataError(ErrorsHelper.<T>createAppError(e));
    }

    @Override
    public void onResponse(Call<Response<T>> call, retrofit2.Response<Response<T>> response) {
        hideProgressIndicator();
        // An HTTP 2xx still carries the server's own success flag, so both levels are checked
        // before data is delivered.
        if (response.isSuccessful()) {
            Response<T> r = response.body();
            if (r.getSuccess()) {
                onDataLoad(r.getData());
            } else {
                handleApiResponseError(r);
            }
        } else {
            // Non-2xx bodies are parsed as the same wrapper so server field errors reach
            // onDataError; an unreadable or malformed body falls back to an AppError built from
            // the exception.
            ResponseBody responseBody = response.errorBody();
            try {
                String jsonError = responseBody.string();
                Response<T> r = new GsonBuilder().create().fromJson(jsonError,new TypeToken<Response<T>>() {
                }.getType());
                handleApiResponseError(r);
            } catch (IOException e) {
                e.printStackTrace();
                onDataError(ErrorsHelper.<T>createAppError(e));
            } catch (JsonParseException e) {
                e.printStackTrace();
                onDataError(ErrorsHelper.<T>createAppError(e));
            }
        }
    }

    private void handleApiResponseError(Response<T> responseT) {
        // A null wrapper yields an empty error map instead of a null one.
        Map<String, List<String>> errors = responseT != null ? responseT.getErrors() : new HashMap<String, List<String>>();
        onDataError(ErrorsHelper.createAppError(errors, errors));
    }

    /**
     * Does nothing by default; subclasses override it to react before either hook runs.
     */
    public void hideProgressIndicator() {

    }
}
