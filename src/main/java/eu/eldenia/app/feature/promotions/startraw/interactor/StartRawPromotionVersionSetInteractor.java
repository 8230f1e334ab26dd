/*
 * Interactor contract with a Unit result, implemented by
 * StartRawPromotionVersionSetInteractorImpl.
 */
package eu.eldenia.app.feature.promotions.startraw.interactor;

import kotlin.Unit;

import eu.eldenia.app.utils.Interactor;

public interface StartRawPromotionVersionSetInteractor
extends Interactor<Unit> {
}
