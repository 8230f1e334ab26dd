/*
 * A SuspendInvocable with no added members or fixed type arguments.
 */
package app.mapsettings3;

import app.async.SuspendInvocable;

public abstract interface GetMapSettingsAction extends SuspendInvocable {
}
