/*
 * Holds one arbitrary object, stored as given by the setter and returned by the getter.
 */
package sdk.models;

import java.io.Serializable;

public class LTSerializableHolder implements Serializable {
    public Object object;
    
    public Object getSerializable() {
        return object;
    }
 
    public void setSerializable(Object obj) {
        this.object = obj;
    }
}
