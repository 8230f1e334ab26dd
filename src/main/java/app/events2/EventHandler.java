package app.events2;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

public interface EventHandler {
    /**
     * Takes the given function and a continuation and returns an untyped Object.
     */
    Object handle(Function1 oneArgFunction, Continuation continuation);
}
