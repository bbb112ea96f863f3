/*
 * Abstract holder for a single promo code string with a plain getter and setter.
 */
package ru.jalvetix.mobile.domain.DTO;

public abstract class PromoDTO {

    public String promoCode;

    public PromoDTO() {
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }
}
