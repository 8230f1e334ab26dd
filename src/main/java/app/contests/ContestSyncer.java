package app.contests;

import app.contest.ContestPeriodDatabaseEntity;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface ContestSyncer {
    Object syncList(List<ContestPeriodDatabaseEntity> list, Continuation continuation);
    /**
     * Only syncOne declares a checked exception; syncList does not.
     */
    Object syncOne(long id, Continuation continuation) throws Exception;
}
