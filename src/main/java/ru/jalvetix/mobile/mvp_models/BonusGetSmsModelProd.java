/*
 * Compares a deadline in epoch milliseconds with the system clock: checkTime stays true until the
 * deadline passes, and getTimeLeft gives the remaining milliseconds, never below zero.
 */
package ru.jalvetix.mobile.mvp_models;

import ru.jalvetix.mobile.mvp_models.operations.BonusGetSmsModel;

public class BonusGetSmsModelProd implements BonusGetSmsModel {

    private long getNow(){
        return System.currentTimeMillis();
    }

    @Override
    public boolean checkTime(long time) {
        return getNow() - time <= 0;
    }

    @Override
    public long getTimeLeft(long time) {
        return Math.max(time - getNow(), 0L);
    }
}
