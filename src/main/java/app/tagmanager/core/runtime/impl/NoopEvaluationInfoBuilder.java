/*
 * Returns a new default-constructed EvaluationInfo on each call, and init does nothing.
 */
package app.tagmanager.core.runtime.impl;

public final class NoopEvaluationInfoBuilder {
    public final EvaluationInfo createEvaluationInfo() {
        return new EvaluationInfo();
    }

    public final void init() {
    }
}
