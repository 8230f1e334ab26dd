/*
 * Adds no methods; everything callers use comes from SuspendInvocable.
 */
package app.factory.main;

import app.async.SuspendInvocable;

public interface GetDefaultFiltersUseCase extends SuspendInvocable {
}
