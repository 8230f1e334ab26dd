/*
 * Reads the consent manager's flags and reports them to the store on two triggers. Init actions
 * get one SystemPermissionInit holding all five flags. CheckPermissions gets three separate
 * actions, one for each of its flags. In both cases the reported actions are sent before the
 * triggering action is passed to next.
 */
package app.middleware

import app.event2.CheckPermissions
import app.event2.ConnectAction
import app.event2.ConsentGiven
import app.event2.DisconnectAction
import app.event2.LoginAction
import app.event2.LogoutAction
import app.event2.OnHistoryInit
import app.event2.OnInit
import app.event2.PrivacyPolicyRejected
import app.event2.SystemPermissionInit
import app.flow2.createMiddleware as createFlowMiddleware
import app.permissions.ConsentFlow

/**
 * Middleware that sends the consent manager's current permission state to the store.
 */
class PermissionsMiddleware(
    private val permissionManager: ConsentFlow,
) : BeaconState {

    override fun createMiddleware() = createFlowMiddleware { store, next, action ->
        when {
            action is OnInit || action is OnHistoryInit -> {
                // The arguments are, in order: consent required, consent screen shown, privacy
                // policy accepted, consent given and ads allowed.
                store.send(
                    // Location, Bluetooth, camera, notifications granted, notifications asked.
                    SystemPermissionInit(
                        permissionManager.isConsentRequired(),
                        permissionManager.isConsentScreenShown(),
                        permissionManager.isPrivacyPolicyAccepted(),
                        permissionManager.isConsentGiven(),
                        permissionManager.isAdsAllowed(),
                    ),
                )
            }
            action is CheckPermissions -> {
                // Each flag is read when the action arrives and mapped to one of two actions, sent
                // in this fixed order. For example, required false, screen shown true and policy
                // accepted false send LogoutAction, then DisconnectAction, then
                // PrivacyPolicyRejected.
                listOf(
                    when (permissionManager.isConsentRequired()) {
                        true -> LoginAction
                        false -> LogoutAction
                    },
                    when (permissionManager.isConsentScreenShown()) {
                        true -> DisconnectAction
                        false -> ConnectAction
                    },
                    when (permissionManager.isPrivacyPolicyAccepted()) {
                        true -> ConsentGiven
                        false -> PrivacyPolicyRejected
                    },
                ).forEach { e -> store.send(e) }
            }
        }
        next(action)
    }
}
