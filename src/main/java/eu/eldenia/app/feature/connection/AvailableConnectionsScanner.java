/*
 * Contract for a suspending startScan that returns a Flow of l items, paired with stopScan.
 */
package eu.eldenia.app.feature.connection;

import kotlin.coroutines.Continuation;

import eu.eldenia.app.a.l;

import kotlinx.coroutines.flow.Flow;

public interface AvailableConnectionsScanner {

  Object startScan(Continuation<? super Flow<l>> continuation);

  void stopScan();

}
