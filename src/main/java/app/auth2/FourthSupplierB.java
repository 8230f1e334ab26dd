package app.auth2;

import app.async.ContinuationInvocable;

/**
 * Adds nothing to ContinuationInvocable; only its type sets the binding apart.
 */
public interface FourthSupplierB extends ContinuationInvocable {}
