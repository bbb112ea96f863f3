/*
 * Immutable wrapper around one string.
 */
package app.measurement.task;

import androidx.annotation.NonNull;

/** Holds a package name. */
public final class PackageNameHolder {
    public final String packageName;

    public PackageNameHolder(@NonNull String packageName) {
        this.packageName = packageName;
    }
}
