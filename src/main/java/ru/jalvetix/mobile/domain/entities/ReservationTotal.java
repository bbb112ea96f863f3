/*
 * Holds a total sum, a discount sum and a currency short name, all set once in the constructor.
 */
package ru.jalvetix.mobile.domain.entities;

public class ReservationTotal {

    public String currencyShortName;

    public int sumDiscount;

    public int sumTotal;

    /**
     * The argument order is total, discount, currency. Both sums are ints, so they hold whole
     * numbers only.
     */
    public ReservationTotal(int sumTotal, int sumDiscount, String currencyShortName) {
        this.sumTotal = sumTotal;
        this.sumDiscount = sumDiscount;
        this.currencyShortName = currencyShortName;
    }

    public String getCurrencyShortName() {
        return currencyShortName;
    }

    public int getSumDiscount() {
        return sumDiscount;
    }

    public int getSumTotal() {
        return sumTotal;
    }
}
