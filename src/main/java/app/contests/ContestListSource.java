package app.contests;

import app.contest.ContestUserMarkDatabaseEntity;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface ContestListSource {
    Object loadAll(Continuation continuation);
    /**
     * The two single-item loads declare Exception, while loadAll and loadContests declare none.
     */
    Object loadContestById(long id, Continuation continuation) throws Exception;
    Object loadContestByName(String name, Continuation continuation) throws Exception;
    Object loadContests(List<ContestUserMarkDatabaseEntity> list, Continuation continuation);
}
