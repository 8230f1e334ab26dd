/*
 * Glide Key wrapping a non-null object. Equality and hash delegate to that object, and the disk
 * cache key is its toString encoded in Key.CHARSET.
 */
package signature;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

/**
 * Key identified by an arbitrary object; the digest is fed with the object's {@link Object#toString()}.
 */
public final class ObjectKey implements Key {

    public final Object object;

    public ObjectKey(Object object) {
        // Rejecting null here means later equals, hashCode, toString and digest calls always have
        // an object to work on.
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk key depends only on toString, while equals uses the object's own equals. The
        // two must agree for memory and disk lookups to find the same entry.
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Only another ObjectKey can be equal. An ObjectKey never equals the bare object it wraps.
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + object + '}';
    }
}
