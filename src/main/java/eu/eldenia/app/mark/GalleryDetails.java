/*
 * An immutable record for a photo gallery: a title, a timestamp, the list of photo sources and a
 * start index. It rejects null for title, timestamp and list when constructed.
 */
package eu.eldenia.app.mark;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryDetails {
    private final int startAtIndex;
    private final List<String> photoSources;
    private final String timestamp;
    private final String title;

    public GalleryDetails(String title, String timestamp, int startAtIndex, List<String> photoSources) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
        // The null checks throw at construction. startAtIndex is not checked against the list's
        // size. The list is stored as given, so later changes to the caller's list show through
        // getPhotoSources.
        Intrinsics.checkParameterIsNotNull(photoSources, "photoSources");
        this.title = title;
        this.timestamp = timestamp;
        this.startAtIndex = startAtIndex;
        this.photoSources = photoSources;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final int getStartAtIndex() {
        return this.startAtIndex;
    }

    public final List<String> getPhotoSources() {
        return this.photoSources;
    }
}
