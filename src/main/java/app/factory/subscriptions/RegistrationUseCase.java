/*
 * Empty extension of SuspendInvocable with no added methods.
 */
package app.factory.subscriptions;

import app.async.SuspendInvocable;

public interface RegistrationUseCase extends SuspendInvocable {
}
