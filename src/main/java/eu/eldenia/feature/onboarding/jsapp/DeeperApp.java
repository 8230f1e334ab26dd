/*
 * Declares the calls a WebView page can make into the app through @JavascriptInterface: requests
 * to show or hide a page, and two pairs of accessors for named properties, get/set and read/write.
 * PageEvent models what these calls produce, and its private constructor allows only the three
 * nested subclasses.
 */
package eu.eldenia.feature.onboarding.jsapp;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface DeeperApp {

    @JavascriptInterface
    void showPage(@NonNull String page);

    @JavascriptInterface
    void hidePage();

    @Nullable
    @JavascriptInterface
    String get(@NonNull String name);

    @JavascriptInterface
    void set(@NonNull String name, @Nullable String value);

    @Nullable
    @JavascriptInterface
    String read(@NonNull String name);

    @JavascriptInterface
    void write(@NonNull String name, @Nullable String value);

    /**
     * HidePageEvent carries no data, so one shared INSTANCE stands for it; the other two events
     * each wrap one non-null string.
     */
    abstract class PageEvent {

        private PageEvent() {
        }

        public static final class ShowPageEvent extends PageEvent {

            @NonNull
            private final String page;

            public ShowPageEvent(@NonNull String page) {
                this.page = page;
            }

            @NonNull
            public final String getPage() {
                return page;
            }
        }

        public static final class HidePageEvent extends PageEvent {
            public static final HidePageEvent INSTANCE = new HidePageEvent();

            private HidePageEvent() {
            }
        }

        public static final class ErrorEvent extends PageEvent {

            @NonNull
            private final String cause;

            public ErrorEvent(@NonNull String cause) {
                this.cause = cause;
            }

            @NonNull
            public final String getCause() {
                return cause;
            }
        }

    }

}
