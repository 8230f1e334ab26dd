/*
 * Request body for the register call. Gson writes pushId as push_id and isPushEnabled as enabled,
 * and @Keep stops shrinking from removing or renaming the class.
 */
package eu.eldenia.app.main.onesignal

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
@Keep
data class MauticUserData(
    val email: String,
    @SerializedName("push_id")
    val pushId: String,
    @SerializedName("enabled")
    val isPushEnabled: Boolean,
)
