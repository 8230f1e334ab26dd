package app.location2

/**
 * Equality covers both the key and the flag, so the same key with opposite flags compares unequal.
 */
class Feature(val key: FeatureKey, val isEnabled: Boolean) {

    interface FeatureKey {
        fun isEnabled(): Boolean {
            // Features without a registered state count as enabled
            val feature = FeatureRegistry.find(this)
            if (feature != null) return feature.isEnabled
            return true
        }

        fun setEnabled(isEnabled: Boolean) {
            FeatureRegistry.registerFeature(Feature(this, isEnabled))
        }
    }

    /**
     * The keys are singleton objects, so they compare by identity.
     */
    object FeatureKeyA : FeatureKey
    object FeatureKeyB : FeatureKey
    object FeatureKeyC : FeatureKey
    object FeatureKeyD : FeatureKey
    object FeatureKeyE : FeatureKey
    object FeatureKeyF : FeatureKey
    object FeatureKeyH : FeatureKey
    object FeatureKeyI : FeatureKey
    object FeatureKeyJ : FeatureKey
    object FeatureKeyK : FeatureKey

    /** A key that callers reach by name; [instance] is its current state. */
    abstract class NamedKey : FeatureKey {
        val instance: Feature get() = Feature(this, isEnabled())
    }

    object SessionUpload : NamedKey()
    object PersistentDeviceId : NamedKey()
    object PhotosUpload : NamedKey()

    /** Pulling the user's documents from the sync server. */
    object PullReplication : NamedKey()

    /** Pushing the user's documents to the sync server. */
    object PushReplication : NamedKey()

    /** Whether the agreement detail screen offers its decline button. */
    object AgreementDecline : NamedKey()

    /** Whether the account screen offers verifying an unverified email. */
    object EmailVerification : NamedKey()

    /** Whether the account screen offers deleting the account. */
    object DeleteAccount : NamedKey()

    /** Whether a scan that is already synced may still be renamed. */
    object ScanRename : NamedKey()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Feature) return false

        if (key != other.key) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Combines the same two fields as equals, so equal features always hash equally.
        result = 31 * result + isEnabled.hashCode()
        return result
    }

    override fun toString(): String = "Feature(key=$key, isEnabled=$isEnabled)"
}
