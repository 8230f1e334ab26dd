package app.network5

import app.result.Result
import kotlinx.coroutines.flow.Flow
import sonar.data.SonarEvent

/** The connected gadget's events that a scan records, as they come. */
interface ObserveSonarEvents {
    suspend operator fun invoke(): Flow<Result<SonarEvent>>
}
