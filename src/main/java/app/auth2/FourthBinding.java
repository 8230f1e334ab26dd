/*
 * Adds nothing to ContinuationInvocable; QuintFactory injects it as a distinct type.
 */
package app.auth2;

import app.async.ContinuationInvocable;

public interface FourthBinding extends ContinuationInvocable {}
