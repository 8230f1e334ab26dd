/*
 * Builds the combined developer-overlay data Flow; the CoroutineScope is passed in by the caller.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactors;

import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public interface ObserveDeveloperOverlayDataInteractor {
	Flow<DeveloperOverlayData> invoke(CoroutineScope scope);
}
