package app.sdk.tagmanager.internal.impl;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.util.VisibleForTesting;

/**
 * Outputs log messages at different levels of filtering.
 */
@ShowFirstParty
@VisibleForTesting
public interface Logger {

    /**
     * Log error
     *
     * @param msg the log message.
     */
    public void e(String msg);

    /**
     * Log warning
     *
     * @param msg the log message
     */
    public void warn(String msg);

    /**
     * Log info
     *
     * @param msg the log message
     */
    public void info(String msg);

    /**
     * Log debug
     *
     * @param msg the log message
     */
    public void debug(String msg);

    /**
     * Log verbose
     *
     * @param msg the log message
     */
    public void v(String msg);

    /**
     * Log error
     *
     * @param msg the log message
     * @param throwable The throwable causing the message being logged.
     */
    public void logError(String msg, Throwable throwable);

    /**
     * Log warning
     *
     * @param msg the log message
     * @param throwable The throwable causing the message being logged.
     */
    public void logWarning(String msg, Throwable throwable);

    /**
     * Set log level filtering.
     *
     * @param level the log level
     */
    public void setLogLevel(int level);
}
