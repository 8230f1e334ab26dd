/*
 * Suspending lookup that takes a ContestId and produces either a Failure or the contest's period
 * database entities.
 */
package app.contests2;

import app.async.ContinuationInvocable;
import app.contest.ContestPeriodDatabaseEntity;
import app.error2.Failure;
import arrow.core.Either;
import eu.eldenia.features.contests.domain.entity.ContestId;
import java.util.List;

public interface GetContestPeriods extends ContinuationInvocable<ContestId, Either<Failure, List<ContestPeriodDatabaseEntity>>> {

}
