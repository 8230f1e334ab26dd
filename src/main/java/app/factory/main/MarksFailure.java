/*
 * Failure subtype with no state, exposed through one shared INSTANCE for reuse.
 */
package app.factory.main;

import app.error2.Failure;

public final class MarksFailure extends Failure {
    public static final MarksFailure INSTANCE = new MarksFailure();
}
