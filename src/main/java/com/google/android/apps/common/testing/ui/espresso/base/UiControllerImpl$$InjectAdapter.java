/*
 * Dagger adapter that builds a UiControllerImpl from five bindings: an event injector, two async
 * task monitors, an idling resource registry and a Looper. The linker runs attach to resolve every
 * binding by key, getDependencies reports them for graph validation, and get then reads each
 * binding and passes the values to the constructor.
 */
package com.google.android.apps.common.testing.ui.espresso.base;

import android.os.Looper;

import com.google.common.base.Optional;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UiControllerImpl$$InjectAdapter extends Binding<UiControllerImpl>
  implements Provider<UiControllerImpl>
{
  public Binding<EventInjector> eventInjector;
  public Binding<AsyncTaskPoolMonitor> asyncTaskMonitor;
  /**
   * Wrapped in Optional, so the constructor can receive an empty value when no compat monitor
   * exists.
   */
  public Binding<Optional<AsyncTaskPoolMonitor>> compatTaskMonitor;
  public Binding<IdlingResourceRegistry> registry;
  public Binding<Looper> mainLooper;

  public UiControllerImpl$$InjectAdapter()
  {
    super("com.google.android.apps.common.testing.ui.espresso.base.UiControllerImpl", "members/com.google.android.apps.common.testing.ui.espresso.base.UiControllerImpl", true, UiControllerImpl.class);
  }

  public void attach(Linker paramLinker)
  {
    this.eventInjector = paramLinker.requestBinding("com.google.android.apps.common.testing.ui.espresso.base.EventInjector", UiControllerImpl.class, UiControllerImpl$$InjectAdapter.class.getClassLoader());
    // The "@SdkAsyncTask()/" prefix puts a qualifier into the key, which separates this monitor
    // from the compat one even though both are AsyncTaskPoolMonitor.
    this.asyncTaskMonitor = paramLinker.requestBinding("@com.google.android.apps.common.testing.ui.espresso.base.SdkAsyncTask()/com.google.android.apps.common.testing.ui.espresso.base.AsyncTaskPoolMonitor", UiControllerImpl.class, UiControllerImpl$$InjectAdapter.class.getClassLoader());
    // This key carries the CompatAsyncTask qualifier and the full generic type, so it only matches
    // a binding declared as Optional of AsyncTaskPoolMonitor with that qualifier.
    this.compatTaskMonitor = paramLinker.requestBinding("@com.google.android.apps.common.testing.ui.espresso.base.CompatAsyncTask()/com.google.common.base.Optional<com.google.android.apps.common.testing.ui.espresso.base.AsyncTaskPoolMonitor>", UiControllerImpl.class, UiControllerImpl$$InjectAdapter.class.getClassLoader());
    this.registry = paramLinker.requestBinding("com.google.android.apps.common.testing.ui.espresso.base.IdlingResourceRegistry", UiControllerImpl.class, UiControllerImpl$$InjectAdapter.class.getClassLoader());
    this.mainLooper = paramLinker.requestBinding("android.os.Looper", UiControllerImpl.class, UiControllerImpl$$InjectAdapter.class.getClassLoader());
  }

  public void getDependencies(Set<Binding<?>> paramSet1, Set<Binding<?>> paramSet2)
  {
    // All five go into the first set because they feed the constructor; the second set gets
    // nothing, since no fields or methods are injected after construction.
    paramSet1.add(this.eventInjector);
    paramSet1.add(this.asyncTaskMonitor);
    paramSet1.add(this.compatTaskMonitor);
    paramSet1.add(this.registry);
    paramSet1.add(this.mainLooper);
  }

  @Override
  public UiControllerImpl get()
  {
    // Argument order must match the UiControllerImpl constructor exactly, and every binding must
    // already be set by attach or this call hits a null.
    return new UiControllerImpl((EventInjector)this.eventInjector.get(), (AsyncTaskPoolMonitor)this.asyncTaskMonitor.get(), (Optional)this.compatTaskMonitor.get(), (IdlingResourceRegistry)this.registry.get(), (Looper)this.mainLooper.get());
  }
}
