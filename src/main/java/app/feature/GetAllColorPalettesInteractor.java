/*
 * Declares no members of its own; its whole contract comes from SuspendInvocable.
 */
package app.feature;

import app.async.SuspendInvocable;

public interface GetAllColorPalettesInteractor extends SuspendInvocable {
}
