/*
 * Supplies Dagger with four bindings, each backed by one ViewInteractionModule instance and keyed
 * by a type string. getBindings maps each key to an adapter that holds the same module. The
 * root-view and view-finder adapters request their dependency bindings in attach, which must run
 * before get, and report them through getDependencies. The two matcher adapters have no
 * dependencies and hand back fields held by the module. As a result, every caller of those two
 * bindings shares the module's objects.
 */
package com.google.android.apps.common.testing.ui.espresso;

import android.view.View;

import com.google.android.apps.common.testing.ui.espresso.base.RootViewPicker;
import com.google.android.apps.common.testing.ui.espresso.base.ViewFinderImpl;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

import org.hamcrest.Matcher;

public final class ViewInteractionModule$$ModuleAdapter
  extends ModuleAdapter<ViewInteractionModule>
{
  /**
   * Members-injection key for ViewInteraction, so this module is an entry point for injecting that
   * class's fields.
   */
  public static final String[] INJECTS = { "members/com.google.android.apps.common.testing.ui.espresso.ViewInteraction" };
  public static final Class<?>[] STATIC_INJECTIONS = new Class[0];
  public static final Class<?>[] INCLUDES = new Class[0];
  
  public ViewInteractionModule$$ModuleAdapter()
  {
    // Passes the injectable keys and the empty static-injection and include arrays; in Dagger 1's
    // ModuleAdapter the flags mean non-overriding, complete, and not a library module.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
  
  public void getBindings(Map<String, Binding<?>> paramMap)
  {
    // Keys must match requested keys character for character, generic arguments included, or the
    // dependency stays unresolved.
    paramMap.put("java.util.concurrent.atomic.AtomicReference<org.hamcrest.Matcher<com.google.android.apps.common.testing.ui.espresso.Root>>", new ProvideRootMatcherProvidesAdapter((ViewInteractionModule)module));
    paramMap.put("org.hamcrest.Matcher<android.view.View>", new ProvideViewMatcherProvidesAdapter((ViewInteractionModule)module));
    paramMap.put("com.google.android.apps.common.testing.ui.espresso.ViewFinder", new ProvideViewFinderProvidesAdapter((ViewInteractionModule)module));
    paramMap.put("android.view.View", new ProvideRootViewProvidesAdapter((ViewInteractionModule)module));
  }
  
  public static final class ProvideRootViewProvidesAdapter
    extends Binding<View>
    implements Provider<View>
  {
    public final ViewInteractionModule module;
    public Binding<RootViewPicker> rootViewPicker;
    
    public ProvideRootViewProvidesAdapter(ViewInteractionModule paramViewInteractionModule)
    {
      // Null members key and false singleton flag mean the binding is not cached, so each get
      // calls the module again; the last argument names the requiring method in error messages.
      super("android.view.View", null, false, "com.google.android.apps.common.testing.ui.espresso.ViewInteractionModule.provideRootView()");
      module = paramViewInteractionModule;
      setLibrary(false);
    }
    
    public void attach(Linker paramLinker)
    {
      // Runs during linking; if get were called before this, rootViewPicker would still be null.
      rootViewPicker = paramLinker.requestBinding("com.google.android.apps.common.testing.ui.espresso.base.RootViewPicker", ViewInteractionModule.class, getClass().getClassLoader());
    }
    
    public void getDependencies(Set<Binding<?>> paramSet1, Set<Binding<?>> paramSet2)
    {
      // Goes in the first set, the dependencies needed by get, not the members-injection set.
      paramSet1.add(rootViewPicker);
    }
    
    public View get()
    {
      // Asks the picker binding for an instance on every call and passes it to the module to pick
      // the root view.
      return module.provideRootView((RootViewPicker)rootViewPicker.get());
    }
  }
  
  public static final class ProvideViewFinderProvidesAdapter
    extends Binding<ViewFinder>
    implements Provider<ViewFinder>
  {
    public final ViewInteractionModule module;
    public Binding<ViewFinderImpl> impl;
    
    public ProvideViewFinderProvidesAdapter(ViewInteractionModule paramViewInteractionModule)
    {
      super("com.google.android.apps.common.testing.ui.espresso.ViewFinder", null, false, "com.google.android.apps.common.testing.ui.espresso.ViewInteractionModule.provideViewFinder()");
      module = paramViewInteractionModule;
      setLibrary(false);
    }
    
    public void attach(Linker paramLinker)
    {
      impl = paramLinker.requestBinding("com.google.android.apps.common.testing.ui.espresso.base.ViewFinderImpl", ViewInteractionModule.class, getClass().getClassLoader());
    }
    
    public void getDependencies(Set<Binding<?>> paramSet1, Set<Binding<?>> paramSet2)
    {
      paramSet1.add(impl);
    }
    
    public ViewFinder get()
    {
      ViewInteractionModule localViewInteractionModule = module;
      // The module configures the concrete finder, and that same instance is returned as the
      // ViewFinder.
      ViewFinderImpl localViewFinderImpl = (ViewFinderImpl)impl.get();
      localViewInteractionModule.configureViewFinder(localViewFinderImpl);
      return localViewFinderImpl;
    }
  }
  
  public static final class ProvideViewMatcherProvidesAdapter
    extends Binding<Matcher<View>>
    implements Provider<Matcher<View>>
  {
    public final ViewInteractionModule module;
    
    public ProvideViewMatcherProvidesAdapter(ViewInteractionModule paramViewInteractionModule)
    {
      // No attach or getDependencies override is needed because this binding requests nothing from
      // the linker.
      super("org.hamcrest.Matcher<android.view.View>", null, false, "com.google.android.apps.common.testing.ui.espresso.ViewInteractionModule.provideViewMatcher()");
      module = paramViewInteractionModule;
      setLibrary(false);
    }
    
    public Matcher<View> get()
    {
      // Reads the module field directly, so each call returns whatever matcher the module holds at
      // that moment.
      return module.viewMatcher;
    }
  }
  
  public static final class ProvideRootMatcherProvidesAdapter
    extends Binding<AtomicReference<Matcher<Root>>>
    implements Provider<AtomicReference<Matcher<Root>>>
  {
    public final ViewInteractionModule module;
    
    public ProvideRootMatcherProvidesAdapter(ViewInteractionModule paramViewInteractionModule)
    {
      super("java.util.concurrent.atomic.AtomicReference<org.hamcrest.Matcher<com.google.android.apps.common.testing.ui.espresso.Root>>", null, false, "com.google.android.apps.common.testing.ui.espresso.ViewInteractionModule.provideRootMatcher()");
      module = paramViewInteractionModule;
      setLibrary(false);
    }
    
    public AtomicReference<Matcher<Root>> get()
    {
      // Returns the module's own AtomicReference, so a matcher set through it by one holder is
      // seen by every other holder.
      return module.rootMatcher;
    }
  }
}
