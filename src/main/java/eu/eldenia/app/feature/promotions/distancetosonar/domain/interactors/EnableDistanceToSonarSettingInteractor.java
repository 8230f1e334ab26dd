/*
 * Interactor contract producing Unit, implemented by EnableDistanceToSonarSettingInteractorImpl.
 */
package eu.eldenia.app.feature.promotions.distancetosonar.domain.interactors;

import kotlin.Unit;

import eu.eldenia.app.utils.Interactor;

public interface EnableDistanceToSonarSettingInteractor extends Interactor<Unit> {
}
