/*
 * Answers consent questions from runtime permission state: apart from isAdsAllowed, which reads a
 * stored preference flag, each check is true only when every permission in one fixed group is
 * granted, and each request asks for one group. The groups are built once per instance from the
 * device's API level, so some are empty on some versions.
 */
package app.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.location2.PromotionPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import runtime.DataResult
import runtime.RuntimePermissions
import kotlin.coroutines.resume

class PermissionManager(
        private val context: Context,
        private val commonPreferences: PromotionPreferences
) : ConsentFlow {
    private val locationPermissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Write storage is added only below Android 10 (Q), so from Q on the group holds the camera
     * permission alone.
     */
    private val cameraAndStoragePermissions = listOfNotNull(
            Manifest.permission.CAMERA,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            } else {
                null
            }
    )

    /**
     * Empty from Android 10 on, so showConsentDialog then requests an empty group.
     */
    private val storagePermissions = listOfNotNull(
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        } else {
            null
        },
    )

    /**
     * All four entries appear only from Android 12 (S); below it the list is empty and
     * isConsentScreenShown returns true, since all() on an empty list is true.
     */
    private val bluetoothPermissions = listOfNotNull(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Manifest.permission.BLUETOOTH
        } else {
            null
        },
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Manifest.permission.BLUETOOTH_ADMIN
        } else {
            null
        },
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Manifest.permission.BLUETOOTH_CONNECT
        } else {
            null
        },
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Manifest.permission.BLUETOOTH_SCAN
        } else {
            null
        },
    )

    /**
     * Likewise empty below Android 13, so isConsentGiven is true there.
     */
    private val notificationPermissions = listOfNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.POST_NOTIFICATIONS
            } else {
                null
            },
    )

    /**
     * Coarse location alone gives false; fine must be granted too.
     */
    override fun isConsentRequired() = hasAllPermissions(locationPermissions)

    override fun isConsentGiven() = hasAllPermissions(notificationPermissions)

    override fun isPrivacyPolicyAccepted() = hasAllPermissions(cameraAndStoragePermissions)

    override fun isAdsAllowed() = commonPreferences.trophyShareExplanationOverlayWasShown

    override suspend fun showConsentDialog(activity: Activity, scope: CoroutineScope) = requestPermissions(activity, storagePermissions, scope)

    override suspend fun showPrivacyDialog(activity: Activity, scope: CoroutineScope) = requestPermissions(activity, cameraAndStoragePermissions, scope)

    override fun isConsentScreenShown() = hasAllPermissions(bluetoothPermissions)

    override suspend fun requestConsent(activity: Activity, scope: CoroutineScope) = requestPermissions(activity, locationPermissions, scope)

    /**
     * Stops at the first permission not granted.
     */
    private fun hasAllPermissions(permissions: List<String>): Boolean = permissions.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * When RuntimePermissions says to skip, resumes at once with Success and shows no prompt;
     * otherwise the request runs in a coroutine launched in the caller's scope, whose result
     * resumes this suspended call.
     */
    private suspend fun requestPermissions(activity: Activity, permissions: List<String>, scope: CoroutineScope) = suspendCancellableCoroutine<DataResult> { continuation ->
        if (!RuntimePermissions.shouldSkipRequest()) {
            scope.launch {
                val result = RuntimePermissions.requestPermissions(activity, *permissions.toTypedArray())
                continuation.resume(result)
            }
        } else {
            continuation.resume(DataResult.Success)
        }
    }
}
