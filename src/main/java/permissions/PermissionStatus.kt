package permissions

/** The outcome of a runtime permission request. */
sealed interface PermissionStatus {
    object Granted : PermissionStatus

    /** The user closed the request without answering. */
    object Dismissed : PermissionStatus

    sealed interface Denied : PermissionStatus {
        /** Denied this time; the system may ask again. */
        object Temporarily : Denied

        /** Denied; the app should explain why before asking again. */
        object WithRationale : Denied

        /** Denied for good: only the app's system settings can grant it now. */
        object Permanently : Denied
    }
}
