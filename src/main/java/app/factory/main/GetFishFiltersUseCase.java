/*
 * Empty sub-interface of SuspendInvocable with no methods of its own.
 */
package app.factory.main;

import app.async.SuspendInvocable;

public interface GetFishFiltersUseCase extends SuspendInvocable {
}
