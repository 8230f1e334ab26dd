package app.auth2;

import app.async.ContinuationInvocable;

/**
 * Adds no members to ContinuationInvocable; only the type sets its binding apart.
 */
public interface FirstSupplier extends ContinuationInvocable {}
