/*
 * Creates two schema factories once, when the class loads. fullSchema is built by reflection and
 * is null when any exception occurs, so callers must check it for null. liteSchema is always a
 * MessageSchemaFactory.
 */
package app.location.task;

public final class SchemaHolder {
    public static final SchemaFactory fullSchema = loadSchemaForFullRuntime();
    public static final SchemaFactory liteSchema = new MessageSchemaFactory();

    private static SchemaFactory loadSchemaForFullRuntime() {
        try {
            return (SchemaFactory) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            // Full protobuf runtime is not on the classpath
            return null;
        }
    }
}
