/*
 * Serializable department record: its id and display name, both public and set by the constructor.
 */
package sdk.models;

import java.io.Serializable;

public class LTDepartment implements Serializable {
    public String departmentId;
    public String name;

    public LTDepartment(String departmentId, String name) {
        this.departmentId = departmentId;
        this.name = name;
    }
}
