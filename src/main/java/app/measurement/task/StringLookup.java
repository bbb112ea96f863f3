/*
 * Single-method interface taking two strings and returning one; NoOpStringLookup returns null.
 */
package app.measurement.task;

public interface StringLookup {
    String zzf(String str, String str2);
}
