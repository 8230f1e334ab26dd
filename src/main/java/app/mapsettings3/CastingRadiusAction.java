package app.mapsettings3;

import app.async.ContinuationInvocable;

/**
 * Declares no members. Its distinct type lets casts tell actions apart.
 */
public abstract interface CastingRadiusAction extends ContinuationInvocable {
}
