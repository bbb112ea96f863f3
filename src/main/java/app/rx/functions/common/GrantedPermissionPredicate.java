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
    public final boolean test(final Permission permissionArgs)
    {
        final Permission permission = permissionArgs;
        // A null permission throws NullPointerException here.
        final boolean result = permission.granted;
        return result;
    }
}
