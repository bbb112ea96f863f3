/*
 * Callback marked for worker threads, receiving a request's URL, status code, any throwable, body
 * bytes and headers.
 */
package app.measurement.task;

import androidx.annotation.WorkerThread;

import java.util.List;
import java.util.Map;

@WorkerThread
public interface NetworkResponseCallback {
  void onResponse(String url, int statusCode, Throwable thrown, byte[] response, Map<String, List<String>> headers);
}
