/*
 * SuspendInvocable subtype with no members; TripleAFactory injects it.
 */
package app.auth2;

import app.async.SuspendInvocable;

public interface ZeroSupplier extends SuspendInvocable {}
