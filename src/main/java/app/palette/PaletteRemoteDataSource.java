package app.palette;

import deeper.persistence.couchbase.data.entity.CouchbaseColorPalette;

import app.error2.WrappedFailure;

import kotlin.coroutines.Continuation;

/**
 * Every operation may throw WrappedFailure. Results come back as plain Object, so callers must
 * cast them.
 */
public interface PaletteRemoteDataSource {
    Object fetchPalettes(Continuation continuation) throws WrappedFailure;

    Object fetchPalette(String id, Continuation continuation) throws WrappedFailure;

    Object savePalette(CouchbaseColorPalette palette, Continuation continuation) throws WrappedFailure;

    Object updatePalette(CouchbaseColorPalette palette, Continuation continuation) throws WrappedFailure;

    Object delete(String id, Continuation continuation) throws WrappedFailure;
}
