/*
 * Dagger factory for SonarController with no dependencies. create returns one shared factory from
 * InstanceHolder, while get builds a new SonarController on each call.
 */
package app.connection2;

public final class SonarControllerFactory implements dagger.internal.Factory {
  @Override
  public SonarController get() {
    return newInstance();
  }

  public static SonarControllerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static SonarController newInstance() {
    return new SonarController();
  }

  public static abstract class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, which create triggers.
     */
    public static final SonarControllerFactory INSTANCE = new SonarControllerFactory();

    public static SonarControllerFactory getInstance() {
      return INSTANCE;
    }
  }
}
