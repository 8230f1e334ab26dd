/*
 * Adds no members; it only names the inherited SuspendInvocable contract.
 */
package app.auth2;

import app.async.SuspendInvocable;

public interface RouteListener extends SuspendInvocable {
}
