package eu.eldenia.app.feature.connection;

import eu.eldenia.app.feature.connection.dto.ScanResult;

import kotlinx.coroutines.b.c_2;

/**
 * Common shape of wifi and Bluetooth scanning: results arrive on the flow after startScan until
 * stopScan unregisters the receiver.
 */
public interface Scanner {

  c_2<ScanResult> getResultFlow();

  void startScan();

  void stopScan();
}
