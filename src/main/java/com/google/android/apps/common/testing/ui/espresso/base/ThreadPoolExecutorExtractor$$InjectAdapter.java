/*
 * Dagger adapter that provides a ThreadPoolExecutorExtractor built from a Looper. The linker calls
 * attach first to resolve the Looper binding, then get builds a new extractor from that Looper on
 * each call.
 */
package com.google.android.apps.common.testing.ui.espresso.base;

import android.os.Looper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ThreadPoolExecutorExtractor$$InjectAdapter extends Binding<ThreadPoolExecutorExtractor>
  implements Provider<ThreadPoolExecutorExtractor>
{
  public Binding<Looper> looper;

  public ThreadPoolExecutorExtractor$$InjectAdapter()
  {
    super("com.google.android.apps.common.testing.ui.espresso.base.ThreadPoolExecutorExtractor", "members/com.google.android.apps.common.testing.ui.espresso.base.ThreadPoolExecutorExtractor", true, ThreadPoolExecutorExtractor.class);
  }

  public void attach(Linker paramLinker)
  {
    // The key is the bare Looper type with no qualifier, so any unqualified Looper binding in the
    // graph satisfies it.
    this.looper = paramLinker.requestBinding("android.os.Looper", ThreadPoolExecutorExtractor.class, ThreadPoolExecutorExtractor$$InjectAdapter.class.getClassLoader());
  }

  public void getDependencies(Set<Binding<?>> paramSet1, Set<Binding<?>> paramSet2)
  {
    paramSet1.add(this.looper);
  }

  @Override
  public ThreadPoolExecutorExtractor get()
  {
    // Depends on attach having run, since looper is null before linking.
    return new ThreadPoolExecutorExtractor((Looper)this.looper.get());
  }
}
