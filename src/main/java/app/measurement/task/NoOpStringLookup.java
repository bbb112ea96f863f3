/*
 * StringLookup whose zzf returns null for any input; INSTANCE is a shared instance.
 */
package app.measurement.task;

public final class NoOpStringLookup implements StringLookup {
    public static final StringLookup INSTANCE = new NoOpStringLookup();

    @Override
    public final String zzf(String str, String str2) {
        return null;
    }
}
