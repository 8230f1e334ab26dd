/*
 * Marker subtype of SuspendInvocable adding no members.
 */
package app.injection3;

import app.async.SuspendInvocable;

public interface WriteTask extends SuspendInvocable {

}
