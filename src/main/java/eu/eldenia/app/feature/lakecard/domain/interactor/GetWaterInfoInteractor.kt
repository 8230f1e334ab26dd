/*
 * Declares the suspend use case that turns a Long water id into either a Failure or WaterInfo.
 */
package eu.eldenia.app.feature.lakecard.domain.interactor

import ah.ParamSuspendInteractor
import arrow.core.Either
import eu.eldenia.app.feature.lakecard.domain.model.WaterInfo
import eu.eldenia.core.error.Failure

interface GetWaterInfoInteractor : ParamSuspendInteractor<Long, Either<Failure, WaterInfo>>
