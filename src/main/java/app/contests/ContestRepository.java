package app.contests;

import app.contest.ContestDatabaseEntity;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

public interface ContestRepository {
    /**
     * fetchContest declares ContestException while fetchContests declares any Exception, so
     * callers must catch them differently.
     */
    Object fetchContest(long id, Continuation continuation) throws ContestException;
    Object fetchContests(Continuation continuation) throws Exception;
    Flow getContestFlow();
    Object submitContest(ContestDatabaseEntity contest, Continuation continuation);
}
