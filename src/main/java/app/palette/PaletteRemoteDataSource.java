package app.palette;

import deeper.persistence.couchbase.data.entity.CouchbaseColorPalette;

import app.error2.WrappedFailure;

import vp.d_2;

/**
 * Every operation may throw WrappedFailure. Results come back as plain Object, so callers must
 * cast them.
 */
public interface PaletteRemoteDataSource {
    Object fetchPalettes(d_2 continuation) throws WrappedFailure;

    Object fetchPalette(String id, d_2 continuation) throws WrappedFailure;

    Object savePalette(CouchbaseColorPalette palette, d_2 continuation) throws WrappedFailure;

    Object updatePalette(CouchbaseColorPalette palette, d_2 continuation) throws WrappedFailure;

    Object delete(String id, d_2 continuation) throws WrappedFailure;
}
