package eu.eldenia.app.feature.distancetosonar.data.entities;

public abstract class DistanceCalculationResult {
  /**
   * Package-private so that only this package's types (the nested result types and
   * CalculatedDistance) can extend this class.
   */
  DistanceCalculationResult() {}

  public static final class Empty extends DistanceCalculationResult {
    /**
     * Stateless singleton, so results can be compared by identity.
     */
    public static final Empty INSTANCE;

    private Empty() {
      super();
    }

    static {
      INSTANCE = new Empty();
    }
  }

  public static final class NoAccurateGps extends DistanceCalculationResult {
    public static final NoAccurateGps INSTANCE;

    private NoAccurateGps() {
      super();
    }

    static {
      INSTANCE = new NoAccurateGps();
    }
  }
}
