/*
 * Declares one suspending call that receives ContestCountryCategoryAttributeValueDatabaseEntity
 * rows and returns its outcome through the Continuation.
 */
package app.contests;

import app.contest.ContestCountryCategoryAttributeValueDatabaseEntity;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface ContestUploader {
    Object uploadContests(List<ContestCountryCategoryAttributeValueDatabaseEntity> list, Continuation continuation);
}
