/*
 * Failure subtype without fields, exposing a shared INSTANCE value.
 */
package app.contests2;

import app.error2.Failure;

public final class NullModule extends Failure {

  public static final NullModule INSTANCE = new NullModule();
}
