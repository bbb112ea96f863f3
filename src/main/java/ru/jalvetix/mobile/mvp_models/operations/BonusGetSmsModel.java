/*
 * Contract for the SMS resend countdown; WAITING_TIME works out to 1000 * 60 * 2 = 120000 ms,
 * which is two minutes.
 */
package ru.jalvetix.mobile.mvp_models.operations;

public interface BonusGetSmsModel {

    int MILLISECOND = 1000;
    long WAITING_TIME = MILLISECOND * 60 * 2;

    long getTimeLeft(long timeIsOver);

    boolean checkTime(long timeIsOver);
}
