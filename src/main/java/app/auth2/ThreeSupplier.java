/*
 * Raw ContinuationInvocable subtype with no members of its own.
 */
package app.auth2;

import app.async.ContinuationInvocable;

public interface ThreeSupplier extends ContinuationInvocable {}
