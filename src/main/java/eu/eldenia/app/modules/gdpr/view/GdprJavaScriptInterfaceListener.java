package eu.eldenia.app.modules.gdpr.view;

/**
 * Listener to get in Activity/Fragment the callbacks from {@link GdprWebView}
 * {@link #enableBackToApp(boolean)} will be called when the JavaScript set the Back button
 * {@link #onClickGoBackToApp()} will be called when user click on the enabled Back button
 *
 */

public interface GdprJavaScriptInterfaceListener {
    /**
     * Implementations own the Back button; the state reaches them from the page unchanged.
     */
    void enableBackToApp(boolean state);

    void onClickGoBackToApp();
}
