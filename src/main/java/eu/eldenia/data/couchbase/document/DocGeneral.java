/*
 * Base for stored documents: holds the id, revision, created and updated times and a fixed type
 * string. It reads them from a Couchbase Lite Document and writes them back under the same keys
 * through buildMap, which subclasses extend in toMap. Missing or unreadable stored numbers become
 * 0 through Companion.toLongOrZero.
 */
package eu.eldenia.data.couchbase.document;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.couchbase.lite.Document;

import java.util.HashMap;
import java.util.Map;

public abstract class DocGeneral {

    public DocGeneral(String type) {
        // type must be non-null; hashCode calls type.hashCode() without a guard.
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }

    public final String getType() {
        return type;
    }

    public final String getId() {
        return this.id;
    }

    private static final String KEY_REV = "_rev";
    public static final String KEY_ID = "_id";
    public static final String KEY_UPDATED = "updated";
    public static final String KEY_CREATED = "created";
    public static final String KEY_TYPE = "type";

    private final String type;
    private String id;

    public final void setId(String id) {
        this.id = id;
    }

    public final String getRev() {
        return this.rev;
    }

    public final void setRev(String rev) {
        this.rev = rev;
    }

    private String rev;
    private long created;

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public final long getUpdated() {
        return this.updated;
    }

    public final void setUpdated(long updated) {
        this.updated = updated;
    }

    private long updated;

    public final HashMap<String, Object> buildMap() {
        HashMap<String, Object> map = new HashMap<>();
        // The literal keys match KEY_REV, KEY_CREATED and KEY_UPDATED, so the Document constructor
        // reads back exactly what this map writes.
        map.put(KEY_ID, this.id);
        map.put("_rev", this.rev);
        map.put("created", Long.valueOf(getCreated()));
        map.put("updated", Long.valueOf(this.updated));
        map.put(KEY_TYPE, this.type);
        return map;
    }

    public abstract Map<String, Object> toMap();

    protected DocGeneral(Document document) {
        // String.valueOf turns a missing property or a null document into the text "null", so
        // type, id and rev then hold "null" rather than null.
        this(String.valueOf(document != null ? document.getProperty(KEY_TYPE) : null));
        this.id = String.valueOf(document != null ? document.getProperty(KEY_ID) : null);
        this.rev = String.valueOf(document != null ? document.getProperty(KEY_REV) : null);
        // setCreatedVal also copies created into updated, so the next line must come after it for
        // the stored updated value to win.
        setCreatedVal(Companion.toLongOrZero(document != null ? document.getProperty("created") : null));
        this.updated = Companion.toLongOrZero(document != null ? document.getProperty("updated") : null);
    }

    /**
     * Sets both times to one value. For example, setCreatedVal(1000) leaves created and updated at
     * 1000.
     */
    public final void setCreatedVal(long created) {
        setCreated(created);
        this.updated = created;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;


        DocGeneral that = (DocGeneral) o;
        // Compares the same five fields that hashCode mixes, so equal documents hash alike; fields
        // added by subclasses take no part.
        if (getCreated() != that.getCreated()) return false;
        if (updated != that.updated) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (rev != null ? !rev.equals(that.rev) : that.rev != null) return false;
        return Intrinsics.areEqual(type, that.type);

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (rev != null ? rev.hashCode() : 0);
        result = 31 * result + type.hashCode();
        // Folds the 64-bit value into 32 bits the same way Long.hashCode does.
        result = 31 * result + (int) (getCreated() ^ (getCreated() >>> 32));
        result = 31 * result + (int) (updated ^ (updated >>> 32));
        return result;
    }

    /** A stored number as a long, the way {@link Companion#toLongOrZero} reads it. */
    protected static long toLongValue(Object value) {
        return Companion.toLongOrZero(value);
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Reads any value through its text: 42L or "42" give 42, and null or the text "null" give
         * 0. "42.5" or a stored 42.0 throw NumberFormatException inside, which is logged at debug
         * level and gives 0.
         */
        public final long toLongOrZero(Object value) {
            try {
                final String str = String.valueOf(value);
                if (Intrinsics.areEqual(str, "null")) {
                    // String.valueOf turns a missing value into "null"
                    return 0L;
                } else {
                    return Long.parseLong(str);
                }
            } catch (NumberFormatException e) {
                timber.log.Timber.d(e);
                return 0L;
            }
        }

    }
}
