/*
 * Interface with no members, implemented by MessageSchemaFactory.
 */
package app.location.task;

public interface SchemaFactory {
}
