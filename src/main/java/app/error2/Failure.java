package app.error2;

/**
 * Generic Failure implementation for all sorts of failures an application could encounter.
 */
public class Failure extends Throwable {

  /**
   * Extend this class for feature specific failures.
   */
}
