package app.auth2;

import app.async.ContinuationInvocable;

/**
 * Adds nothing to ContinuationInvocable; its own type keeps the binding apart.
 */
public interface FourthSupplier extends ContinuationInvocable {}
