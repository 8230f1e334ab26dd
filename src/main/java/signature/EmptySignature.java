package signature;

import java.security.MessageDigest;

import t0.e;

/**
 * Key that adds nothing to the digest.
 */
public final class EmptySignature implements e {
    /**
     * equals is inherited from Object, so only identical references match; use this shared
     * instance rather than new ones.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
