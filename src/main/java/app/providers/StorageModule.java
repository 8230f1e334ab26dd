package app.providers;

import app.async.ContinuationInvocable;
import app.result.Result;

/**
 * Marker interface that extends ContinuationInvocable, unlike its sibling modules: it takes an I
 * and gives the Result of its work, an O.
 */
public interface StorageModule<I, O> extends ContinuationInvocable<I, Result<O>> {
}
