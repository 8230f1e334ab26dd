package eu.eldenia.app.feature.offlinemaps

import android.content.Context
import eu.eldenia.fishdeeper.R

class OfflineMapsMessagesProvider(
    private val context: Context
) {
    // The package name is not part of the message.
    fun provideNotEnoughStorageMessage(packageName: String): String {
        // Read through the held context on each call, so the text follows its current
        // configuration.
        return context.resources.getString(R.string.toast_not_enough_space)
    }

}
