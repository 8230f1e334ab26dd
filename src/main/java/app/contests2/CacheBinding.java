package app.contests2;

import app.async.ContinuationInvocable;
import app.result.Result;
import eu.eldenia.features.contests.domain.entity.Trophy;
import java.util.List;

/**
 * Declares nothing itself; all its methods come from ContinuationInvocable: it loads the trophies
 * of one contest country.
 */
public interface CacheBinding extends ContinuationInvocable<TrophiesRequestParams, Result<List<Trophy>>> {}
