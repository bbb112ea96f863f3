/*
 * A RegisterListenerMethod whose registration step comes from a RegistrationMethods.Builder. The
 * listener holder, required features and autoResolve flag go to the superclass; only
 * registerListener is overridden.
 */
package app.api.connection;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerRegistration extends RegisterListenerMethod
{
    public final RegistrationMethods.Builder builder;

    public ListenerRegistration(final RegistrationMethods.Builder builder, final ListenerHolder holder, final Feature[] features, final boolean autoResolve)
    {
        super(holder, features, autoResolve);
        this.builder = builder;
    }

    @Override
    public final void registerListener(final Api.AnyClient client, final TaskCompletionSource source)
    {
        // The consumer is fetched from the builder at call time and receives the client and
        // TaskCompletionSource unchanged.
        RegistrationMethods.Builder.zaa(this.builder).accept(client, source);
    }
}
