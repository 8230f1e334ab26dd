package app.contests;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ContestDeleter {
    Object deleteContest(long firstId, long secondId, Continuation continuation);
    /**
     * Takes a raw List, so the element type is not checked at compile time.
     */
    Object deleteContests(List list, Continuation continuation);
}
