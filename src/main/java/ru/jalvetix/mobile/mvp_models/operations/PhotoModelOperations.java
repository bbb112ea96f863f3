/*
 * Loads the user's images as an RxJava Single, using a token.
 */
package ru.jalvetix.mobile.mvp_models.operations;

import io.reactivex.Single;

import ru.jalvetix.mobile.domain.entities.Images;

public interface PhotoModelOperations {

    Single<Images> loadPhoto(String token);
}
