package app.sdk.tagmanager.internal.impl;

/**
 * Callbacks for an asynchronous load request.
 */
public interface LoadCallback<T> {

    /**
     * Called when loading starts.
     */
    public void onStarted();

    /**
     * Called with the loaded result.
     *
     * @param container the loaded result.
     */
    public void onSuccess(T container);

    /**
     * Called upon failure.
     *
     * @param failureCode the error code for the encountered error.
     */
    public void onError(int failureCode);
}
