/*
 * Holds the data for two kinds of notification entry, each sharing a title kept in the abstract
 * base. Mark adds an id, an image Uri, a subtitle and two flags, and SybeDex adds only a subtitle;
 * both reject null for every reference argument once the base has stored the title. All fields are
 * final and set only in the constructors, so an instance does not change after it is built.
 */
package eu.eldenia.app.feature.notification;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Notification {

    private final String title;

    private Notification(final String title) {
        this.title = title;
    }

    /**
     * The marker argument is ignored; it only gives this constructor a signature distinct from the
     * private one, and both subclasses pass null.
     */
    public Notification(final String title, final DefaultConstructorMarker marker) {
        this(title);
    }

    public final String getTitle() {
        return this.title;
    }

    public static final class Mark extends Notification {
        private final String id;
        private final Uri imageUri;
        private final String subtitle;
        private final boolean isMark;
        private final boolean isEditMode;

        public Mark(final String id, final Uri imageUri,
                    final String title, final String subtitle, final boolean isMark, final boolean isEditMode) {
            // The superclass stores the title before Intrinsics.checkNotNullParameter is given it,
            // so the base field is assigned first.
            super(title, null);
            // Each check throws if its argument is null, so no Mark is returned with a null id,
            // Uri, title or subtitle; the two booleans need no check.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageUri, "imageUri");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subtitle, "subtitle");
            this.id = id;
            this.imageUri = imageUri;
            this.subtitle = subtitle;
            this.isMark = isMark;
            this.isEditMode = isEditMode;
        }

        public final String getId() {
            return this.id;
        }

        public final Uri getImageUri() {
            return this.imageUri;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final boolean isMark() {
            return this.isMark;
        }

        public final boolean isEditMode() {
            return this.isEditMode;
        }
    }

    public static final class SybeDex extends Notification {
        private final String subtitle;

        public SybeDex(final String title, final String subtitle) {
            super(title, null);
            // The title is checked after super has stored it, so a null title throws before the
            // constructor finishes and no SybeDex is returned.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subtitle, "subtitle");
            this.subtitle = subtitle;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }
    }
}
