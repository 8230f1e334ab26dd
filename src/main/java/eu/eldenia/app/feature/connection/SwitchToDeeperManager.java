/*
 * Contract for switching the connection over to a device, declared as a Kotlin suspend function
 * seen from Java, with a way to stop the switch and a shared delay constant.
 */
package eu.eldenia.app.feature.connection;

import kotlin.coroutines.Continuation;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;

public interface SwitchToDeeperManager {

  /**
   * 23000 ms, which is 23 seconds.
   */
  long FW_FINISH_DELAY_TIME_IN_MILLIS = 23000L;

  /**
   * Returns either the Boolean result or the coroutine suspension marker; in the second case the
   * result arrives later through the continuation.
   */
  Object switchToDeeper(DeeperConnector connector, boolean firmwareOnly, Continuation<? super Boolean> continuation);

  void stopSwitchingToDeeper();

  final class Companion {
    static final Companion $$INSTANCE = new Companion();
    public static final long FW_FINISH_DELAY_TIME_IN_MILLIS = 23000;

    private Companion() {
    }
  }

  Companion COMPANION = SwitchToDeeperManager.Companion.$$INSTANCE;
}
