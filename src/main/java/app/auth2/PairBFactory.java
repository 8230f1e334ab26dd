/*
 * Builds a ScanMarksUseCase from a GetAllScans and a MarksRepository. get resolves the GetAllScans
 * provider first, then the MarksRepository provider, and passes both to newInstance, which
 * constructs a new use case on each call.
 */
package app.auth2;

import app.scan.delete.GetAllScans;
import dagger.internal.Factory;
import javax.inject.Provider;
import marks.MarksRepository;

/** Dagger factory for {@link ScanMarksUseCase}. */
public final class PairBFactory implements Factory<ScanMarksUseCase> {
  public final Provider<GetAllScans> firstProvider;
  public final Provider<MarksRepository> secondProvider;

  public PairBFactory(
      Provider<GetAllScans> firstProvider, Provider<MarksRepository> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ScanMarksUseCase get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static PairBFactory create(
      Provider<GetAllScans> firstProvider, Provider<MarksRepository> secondProvider) {
    return new PairBFactory(firstProvider, secondProvider);
  }

  /**
   * The MarksRepository arrives as bookmarksRepository and fills the second constructor slot.
   */
  public static ScanMarksUseCase newInstance(
      GetAllScans getAllScans, MarksRepository bookmarksRepository) {
    return new ScanMarksUseCase(getAllScans, bookmarksRepository);
  }
}
