package app.contests2;

import app.async.ContinuationInvocable;

/**
 * Declares nothing itself; all its methods come from ContinuationInvocable. ComponentProvider
 * hands it to ContestsInteractorsImpl.
 */
public interface DetailHandle extends ContinuationInvocable {}
