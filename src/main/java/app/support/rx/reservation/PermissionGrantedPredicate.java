/*
 * A shared stateless RxJava filter that keeps an emitted rxpermissions Permission only when its
 * granted flag is true, dropping denied ones.
 */
package app.support.rx.reservation;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Predicate;

public final class PermissionGrantedPredicate implements Predicate {
    public static final PermissionGrantedPredicate INSTANCE = new PermissionGrantedPredicate();

    private PermissionGrantedPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return ((Permission) obj).granted;
    }
}
