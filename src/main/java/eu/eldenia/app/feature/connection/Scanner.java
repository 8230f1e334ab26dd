/*
 * Start and stop a device scan; found devices arrive through the result flow.
 */
package eu.eldenia.app.feature.connection;

import eu.eldenia.app.feature.connection.dto.ScanResult;

import kotlinx.coroutines.flow.Flow;

public interface Scanner {

  Flow<ScanResult> getResultFlow();

  void startScan();

  void stopScan();
}
