package app.middleware;

import app.permissions.ConsentFlow;

/**
 * Yields a new PermissionsMiddleware on every get(), wrapping whatever consentFlow returns at that
 * moment.
 */
@SuppressWarnings("all")
public final class DeviceSyncFactory implements w7.d_2<PermissionsMiddleware> {
  public final qp.a_2<ConsentFlow> consentFlow;

  public DeviceSyncFactory(qp.a_2<ConsentFlow> consentFlow) {
    this.consentFlow = consentFlow;
  }

  @Override
  public PermissionsMiddleware get() {
    return newInstance(consentFlow.get());
  }

  public static DeviceSyncFactory create(qp.a_2<ConsentFlow> consentFlow) {
    return new DeviceSyncFactory(consentFlow);
  }

  public static PermissionsMiddleware newInstance(ConsentFlow consentFlow) {
    return new PermissionsMiddleware(consentFlow);
  }
}
