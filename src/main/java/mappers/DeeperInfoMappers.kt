package mappers

import app.device6.DeeperFrequency
import app.device6.ProcessState
import app.device6.RangeExtenderState
import com.lanreren.deeper.sdk.core.DeeperInfo

/** The process the sonar reports as running. */
fun gadgetState(deeperInfo: DeeperInfo): ProcessState = deeperInfo.activeProcess

/** The frequency the sonar scans at. */
fun deeperFrequency(deeperInfo: DeeperInfo): DeeperFrequency? = deeperInfo.currentScanningFrequency

/** The range extender's own state, as the extender reports it. */
fun initState(deeperInfo: DeeperInfo): RangeExtenderState = deeperInfo.rangeExtenderState
