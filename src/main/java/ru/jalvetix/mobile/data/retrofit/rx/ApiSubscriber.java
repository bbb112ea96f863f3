/*
 * Single observer that hides progress, then sends the value to onDataLoad or the error, wrapped as
 * an AppError, to onDataError.
 */
package ru.jalvetix.mobile.data.retrofit.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.helpers.ErrorsHelper;

public abstract class ApiSubscriber<T> extends DisposableSingleObserver<T> {
    /**
     * True when a CompositeDisposable holds this observer, so disposal is left to that container.
     */
    public boolean addedToDisposable;

    public ApiSubscriber() {

    }

    public ApiSubscriber(CompositeDisposable compositeDisposable) {
        compositeDisposable.add(this);
        addedToDisposable = true;
    }

    public abstract void onDataLoad(T data);

    public abstract void onDataError(AppError<T> appError);

    public void hideProgressIndicator() {

    }

    @Override
    public void onError(Throwable e) {
        hideProgressIndicator();
        onDataError(ErrorsHelper.<T>createAppError(e));
        selfDispose();
    }

    @Override
    public void onSuccess(T data) {
        hideProgressIndicator();
        onDataLoad(data);
        selfDispose();
    }

    /**
     * Only subscribers created without a container dispose themselves after a success or error.
     */
    private void selfDispose() {
        if (!addedToDisposable) {
            dispose();
        }
    }
}
