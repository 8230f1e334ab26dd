/*
 * No members of its own; it adds only a type over ContinuationInvocable.
 */
package app.factory.main;

import app.async.ContinuationInvocable;

public interface SaveMarksFilterStateUseCase extends ContinuationInvocable {
}
