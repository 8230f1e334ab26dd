/*
 * SuspendInvocable subtype; ComponentPair exposes it through secondaryHandle.
 */
package app.auth2;

import app.async.SuspendInvocable;

public interface OnePortB extends SuspendInvocable {}
