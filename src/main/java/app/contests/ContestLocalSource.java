package app.contests;

import kotlin.coroutines.Continuation;

public interface ContestLocalSource {
    /**
     * Declares the checked ContestException, which callers must handle alongside the Object
     * result.
     */
    Object loadLocal(Continuation continuation) throws ContestException;
}
