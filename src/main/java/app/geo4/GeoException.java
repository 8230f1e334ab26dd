package app.geo4;

/**
 * a base exception for this package
 */
public abstract class GeoException extends Throwable {
}
