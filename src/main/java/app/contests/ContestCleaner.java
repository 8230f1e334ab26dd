package app.contests;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ContestCleaner {
    /**
     * Takes a raw List, so the element type is not checked at compile time.
     */
    Object cleanContests(List list, Continuation continuation);
}
