/*
 * Builds an OptionsBinding from the caller's TagManagerOptions plus the primary and secondary
 * values it reads from the shared state on each call.
 */
package app.tagmanager.core.runtime.impl;

public final class OptionsBindingFactory {

    public final SharedState state;

    public OptionsBindingFactory(SharedState state) {
        this.state = state;
    }

    public final OptionsBinding createBinding(TagManagerOptions tagManagerOptions) {
        return new OptionsBinding(this.state.primary, this.state.secondary, tagManagerOptions);
    }
}
