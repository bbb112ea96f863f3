package sdk.handler;

/**
 * Receives the visitor token once authentication is done, or the error text.
 */
public interface IInitHandler {

    void onSuccess(String token);

    void onError(String error);
}
