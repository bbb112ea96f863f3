package io.realm;

/** Stand-in for Realm's RealmObject, the base of every stored model class. */
public abstract class RealmObject {

    /** The stand-in hands out only unmanaged objects, which Realm reports as valid. */
    public final boolean isValid() {
        return true;
    }
}
