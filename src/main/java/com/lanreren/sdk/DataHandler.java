/*
 * Static native entry points into the DeeperAndroid library, which is loaded when the class
 * initializes: they set compression data, initialize the analyzer, uncompress bytes, and turn a
 * data characteristic plus raw samples into a SonarSignal.
 */
package com.lanreren.sdk;

import androidx.annotation.Keep;

import com.lanreren.deeper.presentation.SonarDataCharacteristic;
import com.lanreren.deeper.presentation.SonarSignal;

@Keep
public class DataHandler {
    static {
        System.loadLibrary("DeeperAndroid");
    }

    public static native void setCompressionData(int[] compressionData, int size);

    public static native SonarSignal analyzeBluetooth(SonarDataCharacteristic sonarDataCharacteristic, long timestamp, int checksumHeader, byte[] data, boolean plotFish);
    /**
     * Takes short samples where analyzeBluetooth takes bytes.
     */
    public static native SonarSignal analyzeWifi(SonarDataCharacteristic sonarDataCharacteristic, long timestamp, int checksumHeader, short[] data, boolean plotFish);

    public static native void initAnalyzer(boolean deeper3);
    public static native byte[] uncompress(byte[] data, int size);
}
