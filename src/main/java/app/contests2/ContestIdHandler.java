package app.contests2;

import app.async.ContinuationInvocable;
import app.contest.ContestCountryDatabaseEntity;
import java.util.List;
import app.result.Result;
import eu.eldenia.features.contests.domain.entity.ContestId;

/**
 * Declares no members of its own; everything comes from ContinuationInvocable: it loads the
 * countries of the contest with the given id (the interactors' getContestCountries).
 */
public interface ContestIdHandler extends ContinuationInvocable<ContestId, Result<List<ContestCountryDatabaseEntity>>> {

}
