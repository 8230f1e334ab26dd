/*
 * SuspendInvocable subtype with no members; ComponentProvider takes it at position four.
 */
package app.contests2;

import app.async.SuspendInvocable;

public interface SettingsHandle extends SuspendInvocable {}
