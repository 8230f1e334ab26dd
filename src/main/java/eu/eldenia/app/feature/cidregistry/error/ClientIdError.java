package eu.eldenia.app.feature.cidregistry.error;

import java.io.IOException;

/**
 * Errors reported by the client ID registry.
 */
public abstract class ClientIdError extends IOException {

  /**
   * The private constructor keeps the hierarchy closed, so only the nested types below can extend
   * it.
   */
  private ClientIdError() {
  }

  /**
   * Client ID does not exist.
   */
  public static final class NotFound extends ClientIdError {

    /**
     * Shared instances carry no message or cause. Their stack trace is captured once, at class
     * load, not where the error is thrown.
     */
    public static final NotFound INSTANCE = new NotFound();

    private NotFound() {
    }
  }

  /**
   * Access to the client ID is forbidden.
   */
  public static final class Forbidden extends ClientIdError {

    public static final Forbidden INSTANCE = new Forbidden();

    private Forbidden() {
    }
  }

  /**
   * Client ID conflict.
   */
  public static final class Conflict extends ClientIdError {

    public static final Conflict INSTANCE = new Conflict();

    private Conflict() {
    }
  }

  /**
   * General branch for all feature errors.
   */
  public abstract static class Feature extends ClientIdError {

    /**
     * Grouping these under Feature lets callers catch every feature error with one type check.
     */
    private Feature() {
    }

    /**
     * Feature not found.
     */
    public static final class NotFound extends Feature {

      public static final NotFound INSTANCE = new NotFound();

      private NotFound() {
      }
    }

    /**
     * Feature requires validation.
     */
    public static final class RequiresValidation extends Feature {

      public static final RequiresValidation INSTANCE = new RequiresValidation();

      private RequiresValidation() {
      }
    }

    /**
     * Feature expired.
     */
    public static final class Expired extends Feature {

      public static final Expired INSTANCE = new Expired();

      private Expired() {
      }
    }

    /**
     * Feature key is not present.
     */
    public static final class KeyNotPresent extends Feature {

      public static final KeyNotPresent INSTANCE = new KeyNotPresent();

      private KeyNotPresent() {
      }
    }
  }
}
