package app.contests;

import vp.Continuation;

public interface ContestLocalSource {
    /**
     * Declares the checked ContestException, which callers must handle alongside the Object
     * result.
     */
    Object loadLocal(Continuation continuation) throws ContestException;
}
