package signature;

import java.security.MessageDigest;

import p1.k_2;

import t0.e;

/**
 * Key identified by an arbitrary object; the digest is fed with the object's {@link Object#toString()}.
 */
public final class ObjectKey implements e {

    public final Object object;

    public ObjectKey(Object object) {
        this.object = k_2.d(object);
    }

    @Override
    public void b(MessageDigest messageDigest) {
        // The digest sees only toString, while equals and hashCode use the object itself, so equal
        // objects with different strings give different digests.
        messageDigest.update(object.toString().getBytes(e.a));
    }

    @Override
    public boolean equals(Object o) {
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
