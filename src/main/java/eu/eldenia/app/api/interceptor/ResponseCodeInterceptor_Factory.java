/*
 * Supplies ResponseCodeInterceptor objects, which take no dependencies, so one shared factory
 * instance serves every create() call.
 */
package eu.eldenia.app.api.interceptor;

import dagger.internal.Factory;

public final class ResponseCodeInterceptor_Factory implements Factory {
  @Override
  public ResponseCodeInterceptor get() {
    // A fresh interceptor comes back on each call; only the factory itself is shared.
    return newInstance();
  }

  public static ResponseCodeInterceptor_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ResponseCodeInterceptor newInstance() {
    return new ResponseCodeInterceptor();
  }

  public static final class InstanceHolder {
    private static final ResponseCodeInterceptor_Factory INSTANCE = new ResponseCodeInterceptor_Factory();

    private InstanceHolder() {}

    public static ResponseCodeInterceptor_Factory getInstance() {
      return INSTANCE;
    }
  }
}
