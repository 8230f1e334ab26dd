package app.contests;

import app.contest.ContestCountryDatabaseEntity;
import kotlin.coroutines.Continuation;

public interface ContestSync {
    Object saveContest(ContestCountryDatabaseEntity contestCountryDatabaseEntity, Continuation continuation);
    /**
     * Only syncContest declares a checked exception; saveContest does not.
     */
    Object syncContest(long id, Continuation continuation) throws Exception;
}
