package eu.eldenia.app.feature.developeroverlay.domain.interactors;

import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.b.f;

/**
 * Unlike the other observers this does not suspend, and the caller supplies the scope.
 */
public interface ObserveDeveloperOverlayDataInteractor {
	f<DeveloperOverlayData> invoke(CoroutineScope scope);
}
