/*
 * Java form of a Kotlin suspend function: it takes a Continuation and returns either the
 * sonar-data Flow or the suspension marker.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactors;

import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ObserveSonarDataInteractor {
	Object invoke(Continuation<? super Flow<DeveloperOverlayData.SonarData>> continuation);
}
