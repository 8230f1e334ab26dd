package app.contests;

import app.contest.ContestCountryUnreadFeedEntity;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

public interface ContestMarkRepository {
    /**
     * Returns a Flow directly without a Continuation, unlike saveMark.
     */
    Flow getMarksFlow(long id, String value);
    Object saveMark(ContestCountryUnreadFeedEntity contestCountryUnreadFeedEntity, Continuation continuation);
}
