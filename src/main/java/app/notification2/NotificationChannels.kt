/*
 * Registers notification channels with the system: createChannels builds the list, currently just
 * the sync channel, and passes it to NotificationManager in one call.
 */
package app.notification2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import eu.eldenia.fishdeeper.R

class NotificationChannels {

    fun createChannels(context: Context) {
        val channels = listOf(
            createSyncChannel(context),
        )

        // If the system service is unavailable, the safe call skips registration silently.
        context
            .getSystemService(NotificationManager::class.java)
            ?.createNotificationChannels(channels)
    }


    /**
     * Fixed id and low importance, so notifications posted here make no sound.
     */
    fun createSyncChannel(context: Context): NotificationChannel {
        return NotificationChannel(
            "ID.sync_channel",
            context.getString(R.string.notification_channel_name_sync),
            NotificationManager.IMPORTANCE_LOW,
        )
    }

    companion object
}
