/*
 * Adds no methods to the SuspendInvocable contract it extends.
 */
package app.factory.subscriptions;

import app.async.SuspendInvocable;

public interface GetLapAgreementUseCase extends SuspendInvocable {
}
