/*
 * Raw ContinuationInvocable subtype; TripleFactory injects it for SessionFlow.
 */
package app.auth2;

import app.async.ContinuationInvocable;

public interface OneSupplier extends ContinuationInvocable {}
