package sdk.handler;

/**
 * Receives the result of one SDK request, or its error text.
 */
public abstract class AHandler<T> {

    public abstract void onResultRecieved(T result);

    public abstract void onError(String error);
}
