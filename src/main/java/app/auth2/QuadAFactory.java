/*
 * Builds a GuestDataTransfer from four dependencies: a ScanSessionDatabaseProvider, a GetAllScans,
 * a CoroutineDispatcher and a GadgetConnectionManager. The constructor and create only store the
 * four providers; get resolves them in declaration order and passes the values positionally to
 * newInstance. newInstance calls the GuestDataTransfer constructor directly, so each get returns a
 * new object. Which dispatcher arrives depends on how the CoroutineDispatcher provider is bound.
 */
package app.auth2;

import app.scan.delete.GetAllScans;
import dagger.internal.Factory;
import gadget.GadgetConnectionManager;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import database.ScanSessionDatabaseProvider;

/** Dagger factory for {@link GuestDataTransfer}. */
public final class QuadAFactory implements Factory<GuestDataTransfer> {
  public final Provider<ScanSessionDatabaseProvider> firstProvider;
  public final Provider<GetAllScans> secondProvider;
  /**
   * Its value reaches GuestDataTransfer under the parameter name ioDispatcher.
   */
  public final Provider<CoroutineDispatcher> thirdProvider;
  public final Provider<GadgetConnectionManager> fourthProvider;

  public QuadAFactory(
      Provider<ScanSessionDatabaseProvider> firstProvider,
      Provider<GetAllScans> secondProvider,
      Provider<CoroutineDispatcher> thirdProvider,
      Provider<GadgetConnectionManager> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public GuestDataTransfer get() {
    // Argument order here stays aligned with newInstance; each position has its own type.
    return newInstance(
        firstProvider.get(),
        secondProvider.get(),
        thirdProvider.get(),
        fourthProvider.get());
  }

  public static QuadAFactory create(
      Provider<ScanSessionDatabaseProvider> firstProvider,
      Provider<GetAllScans> secondProvider,
      Provider<CoroutineDispatcher> thirdProvider,
      Provider<GadgetConnectionManager> fourthProvider) {
    return new QuadAFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static GuestDataTransfer newInstance(
      ScanSessionDatabaseProvider scanSessionDatabaseProvider,
      GetAllScans getAllScans,
      CoroutineDispatcher ioDispatcher,
      GadgetConnectionManager deviceConnectionUtilsWrapper) {
    return new GuestDataTransfer(
        scanSessionDatabaseProvider, getAllScans, ioDispatcher, deviceConnectionUtilsWrapper);
  }
}
