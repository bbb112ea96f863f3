/*
 * Plain holder for one pack entry, and only one_c_id has a getter.
 */
package ru.jalvetix.mobile.domain.entities;

public class BonusFreeServicePack {

    public String one_c_id;
    public String name;
    public String guid;
    public Integer id;

    public String getOne_c_id() {
        return one_c_id;
    }
}
