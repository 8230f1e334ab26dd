/*
 * A web view with JavaScript enabled that clears its cache and history when created and relays
 * page events to two optional listeners. Page start, finish, errors and progress reach the
 * page-load listener through a view client and a chrome client. Calls from page script are
 * forwarded to the script listener. Each setter has to run before a page loads for that page's
 * events to arrive, and destroy drops both listeners and both clients before the platform
 * teardown.
 */
package eu.eldenia.app.gdpr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class GdprWebView extends WebView implements GdprJavaScriptInterfaceListener {
  /**
   * Null until setGdprJavaScriptInterfaceListener is called; script calls made while it is null
   * are dropped.
   */
  private GdprJavaScriptInterfaceListener javaScriptInterfaceListener;

  /**
   * The clients capture this value when they are set, so clearing this field alone would not stop
   * their callbacks. That is why destroy also removes the clients.
   */
  private GdprPageLoadListener pageLoadListener;

  /**
   * Forwards WebViewClient page events to the listener and does nothing when the listener is null.
   */
  private static final class GdprPageLoadWebViewClient extends WebViewClient {
    private final GdprPageLoadListener listener;

    public GdprPageLoadWebViewClient(GdprPageLoadListener listener) {
      this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      GdprPageLoadListener it = this.listener;
      if (it != null) {
        it.onPageLoadStarted();
      }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      GdprPageLoadListener it = this.listener;
      if (it != null) {
        it.onPageLoadFinished();
      }
    }

    /**
     * The request is not inspected, so every error this callback receives is reported as the same
     * onPageLoadError.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(request, "request");
      Intrinsics.checkNotNullParameter(error, "error");
      GdprPageLoadListener it = this.listener;
      if (it != null) {
        it.onPageLoadError();
      }
    }
  }

  /**
   * Passes loading progress, which WebChromeClient reports in the 0 to 100 range, on to the
   * listener.
   */
  private static final class GdprProgressChromeClient extends WebChromeClient {
    private final GdprPageLoadListener listener;

    public GdprProgressChromeClient(GdprPageLoadListener listener) {
      this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      GdprPageLoadListener it = this.listener;
      if (it != null) {
        it.onPageLoadProgressChanged(newProgress);
      }
    }
  }

  public GdprWebView(Context context) {
    // Mask 6 sets bits 2 and 4, so both trailing arguments take their defaults: null attributes
    // and style 0.
    this(context, null, 0, 6, null);
  }

  public GdprWebView(Context context, AttributeSet attr) {
    // Mask 4 sets only bit 4, so the style defaults to 0 and the given attributes are kept.
    this(context, attr, 0, 4, null);
  }

  // Default-argument bridge: bits in mask select which trailing arguments take their defaults.
  public GdprWebView(Context context, AttributeSet attr, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? (AttributeSet) null : attr, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  /**
   * Every other constructor ends here, so this setup runs once per instance.
   */
  public GdprWebView(Context context, AttributeSet attr, int defStyleAttr) {
    super(context, attr, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "context");
    WebSettings webSettings = getSettings();
    Intrinsics.checkNotNullExpressionValue((Object) webSettings, "settings");
    // Needed so page script can run and call the interface registered under the callback name.
    webSettings.setJavaScriptEnabled(true);
    // Clearing the cache, disk files included, and the history on creation means each instance
    // starts without pages stored from earlier use.
    clearCache(true);
    clearHistory();
  }

  /**
   * Replaces both clients on each call. Passing null installs clients that drop every event.
   */
  public final void setPageLoadListener(GdprPageLoadListener listener) {
    this.pageLoadListener = listener;
    setWebChromeClient(new GdprWebView.GdprProgressChromeClient(this.pageLoadListener));
    setWebViewClient(new GdprWebView.GdprPageLoadWebViewClient(this.pageLoadListener));
  }

  public final void setGdprJavaScriptInterfaceListener(GdprJavaScriptInterfaceListener listener) {
    // Page script must use the name androidCallback. This view is wrapped, so script calls go
    // through its forwarding methods to the listener held here.
    this.javaScriptInterfaceListener = listener;
    addJavascriptInterface(new GdprJavaScriptInterface(this), "androidCallback");
  }

  /**
   * This and enableBackToApp do nothing when no script listener is set.
   */
  @Override
  public void onClickGoBackToApp() {
    GdprJavaScriptInterfaceListener it = this.javaScriptInterfaceListener;
    if (it != null) {
      it.onClickGoBackToApp();
    }
  }

  @Override
  public void enableBackToApp(boolean visible) {
    GdprJavaScriptInterfaceListener it = this.javaScriptInterfaceListener;
    if (it != null) {
      it.enableBackToApp(visible);
    }
  }

  @Override
  public void destroy() {
    // Listeners and clients are cleared before super.destroy so that no page callback reaches a
    // listener during or after teardown.
    this.javaScriptInterfaceListener = null;
    this.pageLoadListener = null;
    setWebChromeClient(null);
    setWebViewClient(null);
    super.destroy();
  }
}
