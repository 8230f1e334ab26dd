/*
 * Declares one suspending call that receives a list of
 * ContestCountryCategoryAttributeDatabaseEntity rows; its result arrives through the Continuation.
 */
package app.contests;

import app.contest.ContestCountryCategoryAttributeDatabaseEntity;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface ContestCleaner {
    Object cleanContests(List<ContestCountryCategoryAttributeDatabaseEntity> list, Continuation continuation);
}
