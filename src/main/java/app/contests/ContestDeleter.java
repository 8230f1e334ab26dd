package app.contests;

import app.contest.ContestCountryCategoryDatabaseEntity;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface ContestDeleter {
    Object deleteContest(long firstId, long secondId, Continuation continuation);
    Object deleteContests(List<ContestCountryCategoryDatabaseEntity> list, Continuation continuation);
}
