/*
 * Declares the suspend use case that turns a Long water id into either a Failure or WaterSpotInfo.
 */
package eu.eldenia.app.feature.lakecard.domain.interactor

import ah.ParamSuspendInteractor
import arrow.core.Either
import eu.eldenia.app.feature.lakecard.domain.model.WaterSpotInfo
import eu.eldenia.core.error.Failure

interface GetWaterSpotInfoInteractor : ParamSuspendInteractor<Long, Either<Failure, WaterSpotInfo>>
