/*
 * Type with no fields or behavior of its own, only a public no-argument constructor.
 */
package ru.jalvetix.mobile.domain.entities;

public class EvacuatorInfo {

    public EvacuatorInfo() {
    }
}
