/*
 * Marker subtype of SuspendInvocable with no members of its own.
 */
package app.network5;

import app.async.SuspendInvocable;

public interface NetworkTask extends SuspendInvocable {

}
