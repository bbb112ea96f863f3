package io.realm;

import java.util.ArrayList;

/** Stand-in for Realm's RealmList: a plain list, stored inside the row of its owner. */
public class RealmList<E> extends ArrayList<E> {
}
