/*
 * Singleton Glide Key that contributes nothing to a disk cache key. Every use shares INSTANCE.
 */
package signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * Key that adds nothing to the digest.
 */
public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    /**
     * Leaving the digest untouched means a composite key that includes this one hashes the same as
     * it would without it.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
