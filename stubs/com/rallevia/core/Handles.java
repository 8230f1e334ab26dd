package com.rallevia.core;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the map engine's native side (no part of the engine's own API): the engine's Java
 * classes hand native pointers around as longs. Here such a pointer is a handle to the Java object
 * behind it, so a stand-in class built from a pointer finds its values again.
 */
public final class Handles {
  private static final AtomicLong next = new AtomicLong(1);
  private static final Map<Long, WeakReference<Object>> objects = new ConcurrentHashMap<>();

  private Handles() {}

  public static long register(Object obj) {
    long handle = newHandle();
    bind(handle, obj);
    return handle;
  }

  /** A fresh handle, bound to nothing yet. */
  public static long newHandle() {
    return next.getAndIncrement();
  }

  public static void bind(long handle, Object obj) {
    objects.put(handle, new WeakReference<>(obj));
  }

  public static Object get(long handle) {
    WeakReference<Object> ref = objects.get(handle);
    return (ref == null) ? null : ref.get();
  }

  public static void release(long handle) {
    objects.remove(handle);
  }
}
