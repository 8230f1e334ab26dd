/*
 * Extends Throwable directly, so catching Exception does not catch it.
 */
package app.sync2;

public final class SyncException extends Throwable {
}
