package app.contests2;

import app.async.ContinuationInvocable;
import app.contest.ContestDatabaseEntity;
import app.result.Result;
import eu.eldenia.features.contests.domain.entity.ContestId;

/**
 * Declares nothing itself; all its methods come from ContinuationInvocable: it loads one contest
 * (the interactors' getContest).
 */
public interface ValidatorBinding extends ContinuationInvocable<ContestId, Result<ContestDatabaseEntity>> {}
