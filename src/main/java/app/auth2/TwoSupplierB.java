/*
 * Raw ContinuationInvocable subtype that adds no members.
 */
package app.auth2;

import app.async.ContinuationInvocable;

public interface TwoSupplierB extends ContinuationInvocable {}
