package app.contests2;

import app.async.ContinuationInvocable;
import app.result.Result;
import kotlinx.coroutines.flow.Flow;
import trophy.TrophyFeed;

/**
 * Declares nothing itself; all its methods come from ContinuationInvocable: the trophy feed of
 * one water, or the failure that kept it from starting.
 */
public interface DispatcherBinding extends ContinuationInvocable<WaterFeedRequestParams, Result<Flow<TrophyFeed>>> {}
