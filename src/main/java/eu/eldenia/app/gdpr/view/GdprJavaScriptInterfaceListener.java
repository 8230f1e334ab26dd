/*
 * Calls made from the consent page's script back into the app.
 */
package eu.eldenia.app.gdpr.view;

public interface GdprJavaScriptInterfaceListener {
  void enableBackToApp(boolean visible);

  void onClickGoBackToApp();
}
