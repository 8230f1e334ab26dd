package app.di.factories2;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

public interface FileSyncService {

    void start();

    void stop();

    boolean isRunning();

    /**
     * Returns Object; callers must cast to the expected result type.
     */
    Object submit(TransferRequest transferRequest, Continuation continuation);

    Object findTask(String id, Continuation continuation);

    Flow getSyncState();
}
