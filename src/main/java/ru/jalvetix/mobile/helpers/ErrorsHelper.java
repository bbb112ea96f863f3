/*
 * Turns failures from server calls into AppError objects with text the app can show.
 * createAppError(Throwable) is the entry point. An ApiAppError hands over its map from field names
 * to message lists, an HttpException has its error body parsed into the same kind of map, and any
 * other throwable is mapped by its type to a string resource. Maps become text through
 * concatErrorText. A map holding both the message and description keys yields a two-part error
 * that keeps the attached data.
 */
package ru.jalvetix.mobile.helpers;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import app.util.CommonUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;
import retrofit2.Response;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ApiAppError;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.FirebaseTokenException;

/**
 * Хелпер с логикой парсинга ошибок
 */

public class ErrorsHelper {

    /**
     * Map keys that, when both are present, select the two-part error in createAppError(Map, T).
     */
    public static final String DESCRIPTION = "description";
    public static final String MESSAGE = "message";

    public static String concatErrorText(List<String> messageErrorsList) {
        String resultString = "";

        // A null or empty list gives "", so callers can pass a missing field's value without
        // checking it.
        if (messageErrorsList != null && !messageErrorsList.isEmpty()) {
            for (int i = 0; i < messageErrorsList.size(); i++) {
                // Each message is added onto the text built so far through CommonUtils, in list
                // order.
                resultString = CommonUtils.appendTwoStrings(CommonUtils.newBuilder(resultString), messageErrorsList.get(i), "\n");
            }
        }

        return resultString;
    }

    public static <T> AppError createErrorWithDescription(Map<String, List<String>> errorsMap, T data) {
        return new AppError<>(
                getErrorDataByField(errorsMap, MESSAGE),
                getErrorDataByField(errorsMap, DESCRIPTION),
                data);
    }

    /**
     * Builds an error from a string resource only, with no description and no data.
     */
    public static AppError createAppError(int resId) {
        return new AppError<>(ResourceHelper.getStringFromRes(resId), null, null);
    }

    public static AppError createAppError(Throwable err) {
        // The order matters: an ApiAppError keeps its server messages and data, and only other
        // types fall through to the generic texts.
        if (err instanceof ApiAppError) {
            ApiAppError apiError = (ApiAppError) err;
            return createAppError(apiError.getErrors(), apiError.getData());
        } else if (err instanceof HttpException) {
            // The HTTP status alone is not used here; the text comes from the error body.
            return parseErrorBody(((HttpException) err).response());
        } else {
            String responseStatus = ErrorsHelper.getTextResourceByError(err);
            return new AppError<>(responseStatus, null, null);
        }
    }

    @NotNull
    public static AppError createMessageWithErrorOnly(Map<String, List<String>> errorsMap, String errorText) {
        // The messages of all entries are joined in the map's iteration order; the passed text is
        // returned only for an empty map.
        String joinedText = "";
        for (Map.Entry<String, List<String>> entry : errorsMap.entrySet()) {
            joinedText += concatErrorText(entry.getValue());
        }
        if (!errorsMap.isEmpty()) {
            errorText = joinedText;
        }
        return new AppError<>(errorText, null, null);
    }

    /**
     * Only the first branch passes data on; the other two return errors without it.
     */
    public static <T> AppError createAppError(Map<String, List<String>> errorsMap, T data) {
        if (errorsMap.containsKey(MESSAGE) && errorsMap.containsKey(DESCRIPTION)) {
            return createErrorWithDescription(errorsMap, data);
        } else if (errorsMap.size() > 0) {
            return createMessageWithErrorOnly(errorsMap, "");
        } else {
            return createAppError(R.string.unexpected);
        }
    }

    public static String getTextResourceByError(Throwable err) {
        // Checked in this order; any throwable not listed gets the unexpected-error text.
        if (err instanceof HttpException) {
            return ResourceHelper.getStringFromRes(R.string.http);
        } else if (err instanceof SocketTimeoutException || err instanceof UnknownHostException) {
            return ResourceHelper.getStringFromRes(R.string.network);
        } else if (err instanceof JsonSyntaxException) {
            return ResourceHelper.getStringFromRes(R.string.conversion);
        } else if (err instanceof FirebaseTokenException) {
            return ResourceHelper.getStringFromRes(R.string.token_devise);
        } else {
            return ResourceHelper.getStringFromRes(R.string.unexpected);
        }
    }

    public static AppError parseErrorBody(Response response) {
        ResponseBody errorBody = response.errorBody();
        try {
            // Reading the body as a string consumes it.
            String errorJson = errorBody.string();
            ru.jalvetix.mobile.domain.entities.Response errorResponse =
                    new GsonBuilder().create()
                            .fromJson(errorJson,
                                    new TypeToken<ru.jalvetix.mobile.domain.entities.Response>() {
                                    }.getType());

            // An empty body or a body without errors gives the unexpected-error text.
            if (errorResponse == null || errorResponse.getErrors() == null) {
                return createAppError(R.string.unexpected);
            }
            return createAppError(errorResponse.getErrors(), null);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Malformed JSON maps to the conversion text.
            return createAppError(e);
        } catch (IOException e) {
            e.printStackTrace();
            // A SocketTimeoutException or UnknownHostException here maps to the network text
            // through getTextResourceByError; any other read failure gives the unexpected-error
            // text.
            return createAppError(e);
        }
    }

    public static String getErrorDataByField(Map<String, List<String>> errorsMap, String fieldName) {
        // A missing key is treated as an empty list, so the result is "" rather than an exception.
        List<String> errorsInField =
                errorsMap.containsKey(fieldName) ? errorsMap.get(fieldName) : Collections.emptyList();
        return ErrorsHelper.concatErrorText(errorsInField);
    }
}
