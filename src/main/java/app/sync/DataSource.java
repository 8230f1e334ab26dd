package app.sync;

import app.immerse.Track;

import kotlin.coroutines.Continuation;

/**
 * Base interface for data sources.
 */
public interface DataSource {

    /**
     * Every operation takes a Continuation and returns an untyped Object result.
     */
    Object load(Continuation continuation);

    Object loadWith(Track params, Continuation continuation);

    Object store(Continuation continuation);

    Object refresh(Track forceRefresh, Continuation continuation);

    Object remove(Track ids, Continuation continuation);
}
