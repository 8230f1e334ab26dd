package app.events2;

import fq.l_2;

import kotlin.coroutines.Continuation;

public interface EventHandler {
    /**
     * Takes the given function and a continuation and returns an untyped Object.
     */
    Object handle(l_2 oneArgFunction, Continuation continuation);
}
