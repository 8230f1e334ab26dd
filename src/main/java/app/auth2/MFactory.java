/*
 * Builds a GadgetUseCase from a DeviceRepository; get resolves the repository provider each time
 * and delegates to newInstance, which calls the constructor.
 */
package app.auth2;

import dagger.internal.Factory;
import device.DeviceRepository;
import javax.inject.Provider;

/** Dagger factory for {@link GadgetUseCase}. */
public final class MFactory implements Factory<GadgetUseCase> {
  /**
   * Held unresolved, so the repository is obtained only when get runs.
   */
  public final Provider<DeviceRepository> provider;

  public MFactory(Provider<DeviceRepository> provider) {
    this.provider = provider;
  }

  @Override
  public GadgetUseCase get() {
    return newInstance(provider.get());
  }

  public static MFactory create(Provider<DeviceRepository> provider) {
    return new MFactory(provider);
  }

  public static GadgetUseCase newInstance(DeviceRepository deviceRepository) {
    return new GadgetUseCase(deviceRepository);
  }
}
