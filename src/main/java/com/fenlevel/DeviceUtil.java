package com.fenlevel;

import dispatch.ModuleSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Shared values computed on first access and reused afterwards. Each Lazy wraps one
 * StaggeredLayoutFactory index, or a ModuleSupplier, and Kotlin's default lazy mode is
 * synchronized, so concurrent first reads still compute a value only once.
 */
public abstract class DeviceUtil {

  public static final Lazy lazyShared = LazyKt.lazy(new ModuleSupplier(29));
  public static final Lazy timeoutSeconds = LazyKt.lazy(new StaggeredLayoutFactory(0));
  public static final Lazy defaultString = LazyKt.lazy(new StaggeredLayoutFactory(1));
  public static final Lazy titleString = LazyKt.lazy(new StaggeredLayoutFactory(2));
  public static final Lazy subtitleString = LazyKt.lazy(new StaggeredLayoutFactory(3));
  public static final Lazy hintString = LazyKt.lazy(new StaggeredLayoutFactory(4));
  /** The app core's name (string core_key), that the recharge order sends as its core. */
  public static final Lazy coreName = LazyKt.lazy(new StaggeredLayoutFactory(10));

  public static final String getDefaultString() {
    // Index 1 returns a String, so this cast holds.
    return (String) defaultString.getValue();
  }

  public static final String getCoreName() {
    return (String) coreName.getValue();
  }
}
