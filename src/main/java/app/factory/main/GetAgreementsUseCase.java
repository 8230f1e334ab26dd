/*
 * Adds nothing to ContinuationInvocable; the subscriptions package's same-named interface extends
 * SuspendInvocable instead.
 */
package app.factory.main;

import app.async.ContinuationInvocable;

public interface GetAgreementsUseCase extends ContinuationInvocable {
}
