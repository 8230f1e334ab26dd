package app.contests2;

import app.async.ContinuationInvocable;
import app.contest.ContestDatabaseEntity;
import app.result.Result;
import eu.eldenia.features.contests.domain.entity.ContestId;

/**
 * Declares no members of its own; everything comes from ContinuationInvocable: it loads the
 * contest with the given id.
 */
public interface ContestIdHandler extends ContinuationInvocable<ContestId, Result<ContestDatabaseEntity>> {

}
