/*
 * Creates IceHolesClusteringHelperImpl objects that need no dependencies. create hands out one
 * shared factory, while get and newInstance build a new helper on every call.
 */
package eu.eldenia.app.feature.icefishing.domain;

import dagger.internal.Factory;

public final class IceHolesClusteringHelperImpl_Factory implements Factory<IceHolesClusteringHelperImpl> {
  @Override
  public IceHolesClusteringHelperImpl get() {
    return newInstance();
  }

  public static IceHolesClusteringHelperImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static IceHolesClusteringHelperImpl newInstance() {
    return new IceHolesClusteringHelperImpl();
  }

  public static final class InstanceHolder {
    /**
     * Built the first time InstanceHolder is touched, and JVM class initialization runs that only
     * once, even across threads.
     */
    private static final IceHolesClusteringHelperImpl_Factory INSTANCE = new IceHolesClusteringHelperImpl_Factory();

    private InstanceHolder() {}

    public static IceHolesClusteringHelperImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
