package app.contests;

import app.contest.ContestDatabaseEntity;
import app.flow.Flow2;
import kotlin.coroutines.Continuation;

public interface ContestRepository {
    /**
     * fetchContest declares ContestException while fetchContests declares any Exception, so
     * callers must catch them differently.
     */
    Object fetchContest(long id, Continuation continuation) throws ContestException;
    Object fetchContests(Continuation continuation) throws Exception;
    Flow2 getContestFlow();
    Object submitContest(ContestDatabaseEntity contest, Continuation continuation);
}
