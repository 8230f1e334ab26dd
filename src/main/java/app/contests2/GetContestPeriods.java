package app.contests2;

import app.async.ContinuationInvocable;

/**
 * Declares no members of its own; everything comes from ContinuationInvocable.
 */
public interface GetContestPeriods extends ContinuationInvocable {

}
