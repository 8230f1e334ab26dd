/*
 * handle follows Kotlin's suspend convention: it completes its Continuation with a
 * MarkCytaNiaState.
 */
package app.injection;

import app.marks3.Mark;
import app.mirera.MarkCytaNiaState;
import kotlin.coroutines.Continuation;

public interface RequestHandler {
    Object handle(Mark mark, boolean flag, boolean secondFlag, Continuation<? super MarkCytaNiaState> continuation);
}
