/*
 * Declares no members of its own; it only names the SuspendInvocable contract it inherits.
 */
package app.auth2;

import app.async.SuspendInvocable;

public interface ActionListener extends SuspendInvocable {
}
