/*
 * Declares a parameterless suspend use case whose only outcomes are Unit or a CacheFailure.
 */
package eu.eldenia.app.feature.lakecard.domain.interactor

import ah.SuspendInteractor
import arrow.core.Either
import eu.eldenia.core.error.CacheFailure

interface Set3DBathymetryMapsPopupAppVersionInteractor : SuspendInteractor<Either<CacheFailure, Unit>>
