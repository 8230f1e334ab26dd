package eu.eldenia.app.modules.gdpr.view;

/**
 * Listener to get in Activity/Fragment the callbacks from {@link GdprWebView}
 *
 */

public interface GdprPageLoadListener {
    void onPageLoadStarted();

    void onPageLoadProgressChanged(int progress);

    void onPageLoadFinished();

    /**
     * Can fire for any failed request, not only the main page.
     */
    void onPageLoadError();
}
