package app.auth2;

import app.async.ContinuationInvocable;

/**
 * Adds nothing to ContinuationInvocable; only its type separates the binding.
 */
public interface FourthSupplierC extends ContinuationInvocable {}
