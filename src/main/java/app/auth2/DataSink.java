/*
 * Declares nothing beyond the inherited SuspendInvocable contract.
 */
package app.auth2;

import app.async.SuspendInvocable;

public interface DataSink extends SuspendInvocable {
}
