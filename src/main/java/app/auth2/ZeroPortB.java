/*
 * SuspendInvocable subtype that declares no members of its own.
 */
package app.auth2;

import app.async.SuspendInvocable;

public interface ZeroPortB extends SuspendInvocable {}
