/*
 * Page-load callbacks for start, progress, finish and error.
 */
package eu.eldenia.app.gdpr.view;

public interface GdprPageLoadListener {
  void onPageLoadError();

  void onPageLoadFinished();

  void onPageLoadProgressChanged(int i);

  void onPageLoadStarted();
}
