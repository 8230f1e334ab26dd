/*
 * Supplies AvailableListItemMapper instances, which need no dependencies. create always returns
 * the one factory held by InstanceHolder, while each get builds a new mapper through newInstance.
 */
package eu.eldenia.app.feature.offlinemaps.data.mapper;

import dagger.internal.Factory;

public final class AvailableListItemMapper_Factory implements Factory<AvailableListItemMapper> {
  @Override
  public AvailableListItemMapper get() {
    return newInstance();
  }

  public static AvailableListItemMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AvailableListItemMapper newInstance() {
    return new AvailableListItemMapper();
  }

  public static final class InstanceHolder {
    /**
     * Built the first time InstanceHolder is used, which the JVM initializes only once.
     */
    private static final AvailableListItemMapper_Factory INSTANCE = new AvailableListItemMapper_Factory();

    private InstanceHolder() {
    }
  }
}
