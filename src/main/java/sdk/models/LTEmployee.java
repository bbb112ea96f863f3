/*
 * Serializable operator record with five public string fields; the constructor takes them in field
 * order, so id, status, first name, last name and avatar must be passed in that sequence.
 */
package sdk.models;

import java.io.Serializable;

/**
 * An operator as the chat shows it.
 */
public class LTEmployee implements Serializable {
    public String employeeId;
    public String status;
    public String firstname;
    public String lastname;
    public String avatar;

    public LTEmployee(String employeeId, String status, String firstname, String lastname, String avatar) {
        this.employeeId = employeeId;
        this.status = status;
        this.firstname = firstname;
        this.lastname = lastname;
        this.avatar = avatar;
    }
}
