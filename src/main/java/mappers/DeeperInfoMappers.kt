package mappers

import app.device6.DeeperFrequency
import app.device6.ProcessState
import com.lanreren.deeper.sdk.core.DeeperInfo

/** The process the sonar reports as running. */
fun gadgetState(deeperInfo: DeeperInfo): ProcessState = deeperInfo.activeProcess

/** The frequency the sonar scans at. */
fun deeperFrequency(deeperInfo: DeeperInfo): DeeperFrequency? = deeperInfo.currentScanningFrequency
