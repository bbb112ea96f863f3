/*
 * Stateless filter that passes only Permission results whose granted flag is set, shared through
 * INSTANCE since the constructor is private.
 */
package app.rx.functions.common;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Predicate;

public final class GrantedPermissionPredicate implements Predicate<Permission>
{
    private GrantedPermissionPredicate()
    {
    }

    // Predicate<Permission>

    public static final GrantedPermissionPredicate INSTANCE = new GrantedPermissionPredicate();

    @Override
    public final boolean test(final Permission permission)
    {
        return permission.granted;
    }
}
