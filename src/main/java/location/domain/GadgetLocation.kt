package location.domain

import android.location.Location
import java.time.OffsetDateTime

/** One gadget's location record: the gadget (mac, mcu, model, cpu), its user, when and where it was seen. */
data class GadgetLocation(
    val id: Int,
    val mac: String,
    val mcu: String,
    val model: String,
    val userId: Long,
    val time: OffsetDateTime,
    val location: Location?,
    val cpuId: Int?,
    val synced: Boolean,
)
