/*
 * Stateless class with no fields; an instance carries no data beyond its type.
 */
package ru.jalvetix.mobile.domain.entities;

public class ReservationRecommendationHeader {

    public ReservationRecommendationHeader() { }
}
