package app.di.factories2;

import app.flow.g_2;
import vp.d_2;

public interface FileSyncService {

    void start();

    void stop();

    boolean isRunning();

    /**
     * Returns Object; callers must cast to the expected result type.
     */
    Object submit(TransferRequest transferRequest, d_2 continuation);

    Object findTask(String id, d_2 continuation);

    g_2 getSyncState();
}
