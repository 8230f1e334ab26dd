/*
 * Store for TelvaBexQuickSettings whose save, load and reset are Kotlin suspending calls: each
 * takes a Continuation and returns an Object result.
 */
package app.telvabex.storage;

import eu.eldenia.app.quicksettings.history.domain.entity.TelvaBexQuickSettings;

import kotlin.coroutines.Continuation;

public interface QuickSettingsStore {
   Object save(TelvaBexQuickSettings settings, Continuation continuation);

   Object load(Continuation continuation);

   Object reset(Continuation continuation);
}
