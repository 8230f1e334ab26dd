package subscription;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SubscriptionRemoteSource {
    /**
     * These are suspend functions: each returns its result or COROUTINE_SUSPENDED, then resumes
     * the continuation.
     */
    Object sendRequest(String first, String second, Continuation continuation);

    Object sendRequestWithList(String first, String second, List list, Continuation continuation);
}
