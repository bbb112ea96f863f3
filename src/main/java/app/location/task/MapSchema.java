/*
 * Interface with no members, implemented here by MapSchemaImpl.
 */
package app.location.task;

public interface MapSchema {
}
