/*
 * Serializable holder of a contact string and a message string, set in the constructor.
 */
package sdk.models;

import java.io.Serializable;

public class LTAbuse implements Serializable {
    public String contact;
    public String message;

    public LTAbuse(String contact, String message) {
        this.contact = contact;
        this.message = message;
    }
}
