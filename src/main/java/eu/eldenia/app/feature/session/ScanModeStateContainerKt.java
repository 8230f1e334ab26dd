package eu.eldenia.app.feature.session;

import eu.eldenia.app.modules.sonar.model.ScanMode;

public final class ScanModeStateContainerKt {
   /**
    * Used when settings hold no scan mode or nothing was replayed.
    */
   static final ScanMode DEFAULT_SCAN_MODE = ScanMode.Standard;
}
