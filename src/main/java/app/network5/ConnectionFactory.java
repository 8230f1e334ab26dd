package app.network5;

import android.content.Context;

import app.scan.delete.GetAllScans;
import qp.a_2;
import w7.d_2;

/**
 * Each get() builds a new LatestScanFinder from the Context and GetAllScans fetched at that
 * moment.
 */
public final class ConnectionFactory implements d_2<LatestScanFinder> {
  public final a_2<Context> contextProvider;

  public final a_2<GetAllScans> getAllScansProvider;

  /**
   * Both references are stored unchecked. A null one fails only when get() is called.
   */
  public ConnectionFactory(a_2<Context> contextProvider,
      a_2<GetAllScans> getAllScansProvider) {
    this.contextProvider = contextProvider;
    this.getAllScansProvider = getAllScansProvider;
  }

  public static ConnectionFactory create(a_2<Context> contextProvider,
      a_2<GetAllScans> getAllScansProvider) {
    return new ConnectionFactory(contextProvider, getAllScansProvider);
  }

  public static LatestScanFinder newInstance(Context context, GetAllScans getAllScans) {
    return new LatestScanFinder(context, getAllScans);
  }

  @Override
  public LatestScanFinder get() {
    return newInstance(contextProvider.get(), getAllScansProvider.get());
  }
}
