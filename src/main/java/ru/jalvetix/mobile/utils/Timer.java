/*
 * Wraps CountDownTimer so that one optional TimerListener gets each tick and the finish, and both
 * callbacks are dropped when no listener is set.
 */
package ru.jalvetix.mobile.utils;

import android.os.CountDownTimer;

public class Timer extends CountDownTimer {
    public TimerListener listener;

    public Timer(final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public interface TimerListener {
        void onFinishTimer();

        /**
         * Receives the milliseconds left until finish, as CountDownTimer.onTick passes them.
         */
        void onTickTimer(long l);
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinishTimer();
        }
    }

    @Override
    public void onTick(final long l) {
        if (listener != null) {
            listener.onTickTimer(l);
        }
    }
}
