/*
 * A builder that holds no state: createCase returns a new NoopCase, and copy, duplicate and fork
 * each return a fresh NoopBuilder.
 */
package app.tagmanager.core.runtime.impl;

public final class NoopBuilder {

    public final NoopCase createCase() {
        return new NoopCase();
    }

    public final NoopBuilder copy() {
        return new NoopBuilder();
    }

    public final NoopBuilder duplicate() {
        return new NoopBuilder();
    }

    public final NoopBuilder fork() {
        return new NoopBuilder();
    }
}
