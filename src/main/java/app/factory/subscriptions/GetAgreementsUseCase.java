/*
 * Empty SuspendInvocable extension; the main package's same-named interface extends
 * ContinuationInvocable.
 */
package app.factory.subscriptions;

import app.async.SuspendInvocable;

public interface GetAgreementsUseCase extends SuspendInvocable {
}
