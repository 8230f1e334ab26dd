/*
 * Holds the fallback scan mode, Standard, used for null values.
 */
package eu.eldenia.app.feature.session;

import app.display2.ScanMode;

public final class ScanModeStateContainerKt {
   static final ScanMode DEFAULT_SCAN_MODE = ScanMode.Standard;
}
