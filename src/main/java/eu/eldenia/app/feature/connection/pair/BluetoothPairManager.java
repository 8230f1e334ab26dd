/*
 * Contract for bonding the phone with a Bluetooth device as a suspending call that yields true or
 * false, and for checking existing bonds by address.
 */
package eu.eldenia.app.feature.connection.pair;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;

import kotlin.coroutines.Continuation;

public interface BluetoothPairManager {
    Object pairWithDeeper(DeeperConnector.BluetoothConnector connector, Continuation<? super Boolean> continuation);

    boolean isPhonePairedWithDeeper(String macAddress);
}
