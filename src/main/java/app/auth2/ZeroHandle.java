/*
 * SuspendInvocable subtype with no members; ComponentPair exposes it via handle.
 */
package app.auth2;

import app.async.SuspendInvocable;

public interface ZeroHandle extends SuspendInvocable {}
