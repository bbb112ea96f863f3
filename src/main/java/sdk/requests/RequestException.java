/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package sdk.requests;

/**
 * Ошибка выполнения запроса
 */
public class RequestException extends Exception {

	public RequestException(String message) {
		super(message);
	}
}
