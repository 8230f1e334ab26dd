/*
 * Declares no members of its own; its whole contract comes from ContinuationInvocable.
 */
package app.feature;

import app.async.ContinuationInvocable;

public interface GetColorPaletteInteractor extends ContinuationInvocable {
}
