package eu.eldenia.data.couchbase.document;

import android.location.Location;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.couchbase.lite.Document;

import eu.eldenia.common.utils.LocationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MarkDocument extends DocGeneral {

    static final private String KEY_TEXT = "text";
    static private final String KEY_LOCATION = "location";
    static private final String KEY_ADDRESS = "address";
    static private final String KEY_ASSOCIATED_SESSION = "associatedSession";
    static private final String KEY_TIMESTAMP = "sessionTimestamp";
    static private final String KEY_TAG = "tag";
    static private final String KEY_PHOTOS = "photos";
    static private final String KEY_DEPTH = "depth";
    static private final String KEY_TEMPERATURE = "temperature";


    /**
     * Values for the type field; no method in this class sets or checks them.
     */
    static final public String TYPE_POI = "poi";
    static final public String TYPE_NOTE = "note";


    /**
     * Unlike DocGeneral's constructor, this one calls document.getProperty directly, so document
     * must be non-null.
     */
    public MarkDocument(Document document) {
        super(document);

        this.setText(	document.getProperty(KEY_TEXT) != null ?
                        document.getProperty(KEY_TEXT).toString() : null);
        // LocationUtils converts the stored property into an android Location; toMap uses its
        // toProperty for the reverse.
        this.setLocation(LocationUtils.toLocation(document.getProperty(KEY_LOCATION)));

        this.setAddress(document.getProperty(KEY_ADDRESS) != null  ?
                        document.getProperty(KEY_ADDRESS).toString() : null);

        this.setAssociatedSession(document.getProperty(KEY_ASSOCIATED_SESSION) != null  ?
                                  document.getProperty(KEY_ASSOCIATED_SESSION).toString() : null);

        // A missing or non-integer timestamp becomes 0.
        this.setSessionTimestamp(DocGeneral.Companion.toLongOrZero(document.getProperty(KEY_TIMESTAMP)));

        // A missing tag reaches parse as null, and setTag throws if parse returns null.
        this.setTag(MarkTag.Companion.parse(document.getProperty(KEY_TAG) != null ?
                        document.getProperty(KEY_TAG).toString() : null));


        // The unchecked cast expects photos stored as a list of maps. A missing list keeps the
        // empty default rather than null.
        List<Map<String, Object>> photosList = (List) document.getProperty(KEY_PHOTOS);
        if (photosList != null) {
            List<SessionData> retList = new ArrayList<>(photosList.size());
            for (Map<String, Object> photo : photosList) {
                retList.add(toDocFile(photo));
            }
            this.setPhotos(retList);
        }


        // Any stored number is converted to Float, and a missing value leaves null.
        this.setDepth(document.getProperty(KEY_DEPTH) != null ?
                ((Number)document.getProperty(KEY_DEPTH)).floatValue() : null);
        this.setTemperature(document.getProperty(KEY_TEMPERATURE) != null ?
                ((Number)document.getProperty(KEY_TEMPERATURE)).floatValue() : null);

    }

    /**
     * @property text Additional text useful to describe the marker.
     */
    private String text;

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    /**
     * @property location Location of the mark.
     */
    private Location location;

    public final Location getLocation() {
        return this.location;
    }

    public final void setLocation(Location location) {
        this.location = location;
    }

    /**
     * @property address Optional address string.
     */
    private String address;

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    /**
     * @property associatedSession If exists, the id of the associated session.
     */
    private String associatedSession;

    public final String getAssociatedSession() {
        return this.associatedSession;
    }

    public final void setAssociatedSession(String associatedSession) {
        this.associatedSession = associatedSession;
    }

    /**
     * @property sessionTimestamp If exists, the timestamp of the associated session.
     */
    private long sessionTimestamp;

    public final long getSessionTimestamp() {
        return this.sessionTimestamp;
    }

    public final void setSessionTimestamp(long sessionTimestamp) {
        this.sessionTimestamp = sessionTimestamp;
    }

    /**
     * @property tag Tag associated to the poi.
     */
    private MarkTag tag = MarkTag.PLACE;

    public final MarkTag getTag() {
        return this.tag;
    }

    public final void setTag(MarkTag tag) {
        // The check throws on null, so tag is never null and toMap can call getValue on it
        // directly.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "<set-?>");
        this.tag = tag;
    }

    /**
     * @property photos Files of the photos attached to the mark.
     */
    private List<SessionData> photos = CollectionsKt.emptyList();

    public final List<SessionData> getPhotos() {
        return this.photos;
    }

    public final void setPhotos(List<SessionData> photos) {
        // Likewise photos is never null, so toMap can iterate it without a guard.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(photos, "<set-?>");
        this.photos = photos;
    }

    /**
     * @property depth Depth at the mark.
     */
    private Float depth;

    public final Float getDepth() {
        return this.depth;
    }

    public final void setDepth(Float depth) {
        this.depth = depth;
    }

    /**
     * @property temperature Temperature at the mark.
     */
    private Float temperature;

    public final Float getTemperature() {
        return this.temperature;
    }

    public final void setTemperature(Float temperature) {
        this.temperature = temperature;
    }


    /**
     * Builds one photo entry. fileId and status go through String.valueOf, so a missing value
     * arrives as the text "null". A missing fileSize gives 0, while a present one must read as a
     * whole number, because Long.parseLong is not guarded here; for example {fileId: "a1",
     * fileSize: 2048} gives size 2048.
     */
    private SessionData toDocFile(Map<String, ? extends Object> map) {
        SessionData docFile = new SessionData(
                String.valueOf(map.get("fileId")),
                FileStatus.Companion.parse(String.valueOf(map.get("status"))));

        Object fileSize = map.get("fileSize");
        docFile.setFileSize(fileSize != null ? Long.parseLong(fileSize.toString()) : 0);
        return docFile;

    }

    public static final Companion Companion = new Companion(null);

    @Override
    public Map<String, Object> toMap() {
        // Starts from the base map so id, rev, type and both times are written alongside the mark
        // fields.
        HashMap hashMap = (HashMap) super.buildMap();
        hashMap.put(KEY_TEXT, this.text);
        hashMap.put(KEY_LOCATION, LocationUtils.toProperty(this.location));
        hashMap.put(KEY_ADDRESS, this.address);
        hashMap.put(KEY_ASSOCIATED_SESSION, this.associatedSession);
        hashMap.put(KEY_TIMESTAMP, Long.valueOf(this.sessionTimestamp));
        // The tag is stored as its value text, which the constructor passes back through
        // MarkTag.Companion.parse.
        hashMap.put(KEY_TAG, this.tag.getValue());
        // Each photo is written as its own map, which the constructor reads back through toDocFile.
        List<Object> photosList = new ArrayList<>(this.photos.size());
        for (SessionData photo : this.photos) {
            photosList.add(photo.toMap());
        }
        hashMap.put(KEY_PHOTOS, photosList);
        // A null depth or temperature is written as a null entry, which the constructor reads back
        // as null.
        hashMap.put(KEY_DEPTH, this.depth);
        hashMap.put(KEY_TEMPERATURE, this.temperature);
        return hashMap;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
