/*
 * Declares nothing; its contract is inherited from SuspendInvocable.
 */
package app.contests2;

import app.async.SuspendInvocable;

public interface UpdateAppInfo extends SuspendInvocable {

}
