/*
 * SuspendInvocable subtype; ComponentRoot returns it from sessionComponent.
 */
package app.auth2;

import app.async.SuspendInvocable;

public interface ServiceScope extends SuspendInvocable {}
