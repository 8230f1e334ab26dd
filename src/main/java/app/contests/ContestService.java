package app.contests;

import trophy.TrophyFeedRequestParams;
import kotlin.coroutines.Continuation;

/**
 * Every method takes a Continuation last and returns Object; ids are long and keys are plain
 * Strings.
 */
public interface ContestService {
    Object deleteThumbUp_pIdzwo4(long id, Continuation continuation);
    Object getActiveContests(Continuation continuation);
    Object getLeaderboardMark(String value, Continuation continuation);
    Object getUnseenMarksCount_o_pK390(long id, String value, Continuation continuation);
    Object postThumbUp_pIdzwo4(long id, Continuation continuation);
    Object submitLeaderboardEntry(TrophyFeedRequestParams trophyFeedRequestParams, Continuation continuation);
    Object updateMark(long id, String value, Continuation continuation);
}
