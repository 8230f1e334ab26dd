/*
 * Failure subtype without fields; INSTANCE offers one shared value of it.
 */
package app.contests2;

import app.error2.Failure;

public final class EmptyModule extends Failure {

  public static final EmptyModule INSTANCE = new EmptyModule();
}
