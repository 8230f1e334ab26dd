/*
 * Consumer of WaterInfo values that ignores its argument and returns immediately.
 */
package app.effect

import eu.eldenia.features.valrovan.domain.model.WaterInfo

object ValroVanSkipConsumer : (WaterInfo) -> Unit {

    override fun invoke(waterInfo: WaterInfo) {
        // no-op
    }
}
