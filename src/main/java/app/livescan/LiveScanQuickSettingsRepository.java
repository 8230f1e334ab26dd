/*
 * Kotlin-suspend contract that saves live-scan quick settings and reads two settings back, each
 * call returning Object through a Continuation.
 */
package app.livescan;

import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings;

import kotlin.coroutines.Continuation;

public interface LiveScanQuickSettingsRepository {
  Object saveSettings(LiveScanQuickSettings settings, Continuation continuation);

  Object getFirstSetting(Continuation continuation);

  Object getSecondSetting(Continuation continuation);
}
