/*
 * Keeps the current scan mode in a one-slot replay flow and mirrors it to the map style in
 * UserSettings. The constructor seeds the flow from the stored value, setScanMode persists and
 * then emits, and getScanMode reads the replay cache. A null mode is replaced by the default
 * before it enters the flow.
 */
package eu.eldenia.app.feature.session;

import kotlin.collections.CollectionsKt;

import app.display2.ScanMode;
import app.settings2.UserSettings;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class ScanModeStateContainer {
   private final UserSettings appSettings;
   private final MutableSharedFlow<ScanMode> _scanModeFlow;

   public ScanModeStateContainer(UserSettings appSettings) {
      this.appSettings = appSettings;
      // Keeps only the latest scan mode for replay to new collectors
      this._scanModeFlow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
      this.tryShareScanMode(appSettings.getMapStyle());
   }

   private final void tryShareScanMode(ScanMode scanMode) {
      MutableSharedFlow<ScanMode> flow = this._scanModeFlow;
      if (scanMode == null) {
         scanMode = ScanModeStateContainerKt.DEFAULT_SCAN_MODE;
      }

      // With replay 1 and DROP_OLDEST, tryEmit never has to suspend and always succeeds, replacing
      // the previous mode.
      flow.tryEmit(scanMode);
   }

   public final ScanMode getScanMode() {
      // The constructor has already emitted once, so the cache normally holds a value here.
      ScanMode scanMode = CollectionsKt.firstOrNull(this.getScanModeFlow().getReplayCache());
      if (scanMode == null) {
         scanMode = ScanModeStateContainerKt.DEFAULT_SCAN_MODE;
      }

      return scanMode;
   }

   public final SharedFlow<ScanMode> getScanModeFlow() {
      return this._scanModeFlow;
   }

   public final void setScanMode(ScanMode value) {
      this.appSettings.setMapStyle(value);
      this.tryShareScanMode(value);
   }
}
