package app.effect

import eu.eldenia.features.valrovan.domain.model.WaterInfo

/**
 * Drops every WaterInfo it receives, behaving exactly like ValroVanSinkConsumer.
 */
object ValroVanDropConsumer : (WaterInfo) -> Unit {

    override fun invoke(waterInfo: WaterInfo) {
        // no-op
    }
}
