/*
 * Plain holder of a service point's id, address, city id and two float coordinates, with Lombok
 * accessors over public fields.
 */
package ru.jalvetix.mobile.data.cashes;

import lombok.Getter;
import lombok.Setter;

public class OldAutoService {

    /**
     * The argument order starts with cityId, not id, so callers must pass the city first.
     */
    public OldAutoService(String cityId, String id, String address, float La, float Lg) {
        this.id = id;
        this.address = address;
        this.cityId = cityId;
        this.la = La;
        this.lg = Lg;
    }

    @Getter @Setter public String id;
    @Getter @Setter public String address;
    @Getter @Setter public String cityId;
    @Getter @Setter public float la;
    @Getter @Setter public float lg;
}
