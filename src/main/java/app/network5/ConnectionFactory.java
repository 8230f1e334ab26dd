/*
 * Dagger factory for LatestScanFinder. It keeps providers for an Android Context and GetAllScans.
 * get() reads both and passes them to newInstance, which constructs a new finder on each call.
 */
package app.network5;

import android.content.Context;

import app.scan.delete.GetAllScans;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ConnectionFactory implements Factory<LatestScanFinder> {
  public final Provider<Context> contextProvider;

  public final Provider<GetAllScans> getAllScansProvider;

  public ConnectionFactory(Provider<Context> contextProvider,
      Provider<GetAllScans> getAllScansProvider) {
    this.contextProvider = contextProvider;
    this.getAllScansProvider = getAllScansProvider;
  }

  public static ConnectionFactory create(Provider<Context> contextProvider,
      Provider<GetAllScans> getAllScansProvider) {
    return new ConnectionFactory(contextProvider, getAllScansProvider);
  }

  /**
   * The arguments go to the constructor in this order: context, then GetAllScans.
   */
  public static LatestScanFinder newInstance(Context context, GetAllScans getAllScans) {
    return new LatestScanFinder(context, getAllScans);
  }

  @Override
  public LatestScanFinder get() {
    // Context is read before GetAllScans.
    return newInstance(contextProvider.get(), getAllScansProvider.get());
  }
}
