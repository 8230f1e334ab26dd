/*
 * Raw ContinuationInvocable subtype adding no members of its own.
 */
package app.auth2;

import app.async.ContinuationInvocable;

public interface ZeroSupplierB extends ContinuationInvocable {}
