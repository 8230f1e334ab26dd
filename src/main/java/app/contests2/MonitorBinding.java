package app.contests2;

import app.async.ContinuationInvocable;
import app.result.Result;
import eu.eldenia.features.contests.domain.entity.Trophy;

/**
 * Declares nothing itself; all its methods come from ContinuationInvocable: it toggles a trophy's
 * thumb-up and gives the trophy back with the server's count.
 */
public interface MonitorBinding extends ContinuationInvocable<Trophy, Result<Trophy>> {}
