/*
 * Accepts a WaterInfo and discards it; invoking it has no effect.
 */
package app.effect

import eu.eldenia.features.valrovan.domain.model.WaterInfo

object ValroVanSinkConsumer : (WaterInfo) -> Unit {

    override fun invoke(waterInfo: WaterInfo) {
        // no-op
    }
}
