package app.network2

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.provider.Settings
import java.net.URL
import java.util.UUID

/**
 * The app's version and build, the device and its OS, the device ids, and the base address of
 * the app's web services.
 */
class ApplicationInfo2(private val context: Context) {

    private val packageInfo by lazy { context.packageManager.getPackageInfo(context.packageName, 0) }

    /** The version name, such as "6.4.1". */
    val versionName: String get() = packageInfo.versionName.orEmpty()

    @Suppress("DEPRECATION")
    val versionCode: Long
        get() = if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong()

    /** The version name, as the promotions and the start compare it. */
    val version: String get() = versionName

    /** The version name with its build number, such as "6.4.1 (1234)". */
    val appVersion: String get() = "$versionName ($versionCode)"

    /** The version last installed: this one. */
    fun latestVersion(): String = version

    /** "debug" for a debuggable build, else "release" (the keys of EnvironmentNames). */
    val buildType: String
        get() = if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) "debug" else "release"

    fun appId(): String = context.packageName

    val osVersion: String get() = Build.VERSION.RELEASE.orEmpty()

    val sdkVersion: Int get() = Build.VERSION.SDK_INT

    val deviceName: String get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    /** The User-Agent of the app's requests, such as "eu.eldenia.fishdeeper/6.4.1 (Android 14; Google Pixel 8)". */
    val userAgent: String get() = "${appId()}/$versionName (Android $osVersion; $deviceName)"

    /** The web services' base address. */
    val baseUrl: URL get() = URL(BaseUrlSetting.resolve(BASE_URL))

    fun baseUrl(): URL = baseUrl

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /** A random id made once and kept in the app's settings, for devices with no usable Android id. */
    fun getFallbackDeviceId(): String {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        return preferences.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_DEVICE_ID, it).apply() }
    }

    private companion object {
        const val BASE_URL = "https://webapps.example:8443/service/"
        const val PREFERENCES = "application_info"
        const val KEY_DEVICE_ID = "fallback_device_id"
    }
}
