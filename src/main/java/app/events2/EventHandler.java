package app.events2;

import fq.l_2;

import vp.d_2;

public interface EventHandler {
    /**
     * Takes the given function and a continuation and returns an untyped Object.
     */
    Object handle(l_2 oneArgFunction, d_2 continuation);
}
