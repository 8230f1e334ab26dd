package app.contests;

import app.contest.ContestCountryUnreadFeedEntity;
import app.flow.Flow2;
import kotlin.coroutines.Continuation;

public interface ContestMarkRepository {
    /**
     * Returns a Flow2 directly without a Continuation, unlike saveMark.
     */
    Flow2 getMarksFlow(long id, String value);
    Object saveMark(ContestCountryUnreadFeedEntity contestCountryUnreadFeedEntity, Continuation continuation);
}
