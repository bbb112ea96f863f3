/*
 * Declares an empty final class with no members or behavior.
 */
package app.api.batch;

public final class BatchUtils
{
}
