/*
 * Builds a new PermissionsMiddleware from one ConsentFlow provider each time get() runs. create()
 * and newInstance() are static shortcuts for the factory constructor and the middleware
 * constructor.
 */
package app.middleware;

import app.permissions.ConsentFlow;

@SuppressWarnings("all")
public final class DeviceSyncFactory implements dagger.internal.Factory<PermissionsMiddleware> {
  public final javax.inject.Provider<ConsentFlow> consentFlow;

  public DeviceSyncFactory(javax.inject.Provider<ConsentFlow> consentFlow) {
    this.consentFlow = consentFlow;
  }

  @Override
  public PermissionsMiddleware get() {
    return newInstance(consentFlow.get());
  }

  public static DeviceSyncFactory create(javax.inject.Provider<ConsentFlow> consentFlow) {
    return new DeviceSyncFactory(consentFlow);
  }

  public static PermissionsMiddleware newInstance(ConsentFlow consentFlow) {
    return new PermissionsMiddleware(consentFlow);
  }
}
