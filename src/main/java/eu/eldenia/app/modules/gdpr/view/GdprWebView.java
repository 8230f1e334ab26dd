/*
 * Wraps a WebView that starts with JavaScript on and an empty cache and history, and forwards
 * page-load and JavaScript events to listeners set by the hosting screen. Page-load events reach
 * the listener through the two nested clients, each of which holds its own reference captured when
 * setPageLoadListener runs. JavaScript events go through a bridge built on this view, which relays
 * them to its stored listener. Both paths check for null, so events that arrive before the setters
 * run, or after destroy, are dropped.
 */
package eu.eldenia.app.modules.gdpr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with some configurations : clear cache, clear history, enabled JavaScript
 *
 */

public class GdprWebView extends WebView implements GdprJavaScriptInterfaceListener {

    private GdprJavaScriptInterfaceListener javaScriptInterfaceListener;
    private GdprPageLoadListener pageLoadListener;

    public GdprWebView(Context context) {
        this(context, null);
    }

    public GdprWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GdprWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Passing true also removes disk-cached files, not only the in-memory cache, so each new
        // view loads the page fresh.
        this.clearCache(true);
        clearHistory();
    }

    public final void setPageLoadListener(GdprPageLoadListener listener) {
        pageLoadListener = listener;
        // Replacing both clients means calling this again swaps the listener for all later events;
        // the field itself is kept only so destroy can drop it.
        setWebChromeClient(new ProgressChromeClient(pageLoadListener));
        setWebViewClient(new PageLoadWebViewClient(pageLoadListener));
    }


    public final void setGdprJavaScriptInterfaceListener(GdprJavaScriptInterfaceListener listener) {
        javaScriptInterfaceListener = listener;
        // The bridge gets this view, not the given listener, so its calls go through the
        // null-checked methods below. The injected object only shows up in JavaScript after the
        // next page load, so call this before loading.
        addJavascriptInterface(new JavaScriptBridge(this), "androidCallback");
    }

    @Override
    public void enableBackToApp(boolean state) {
        if (javaScriptInterfaceListener != null) {
            javaScriptInterfaceListener.enableBackToApp(state);
        }
    }

    @Override
    public void onClickGoBackToApp() {
        if (javaScriptInterfaceListener != null) {
            javaScriptInterfaceListener.onClickGoBackToApp();
        }
    }

    @Override
    public void destroy() {
        // Nulling the listener makes bridge calls that arrive after destroy into no-ops.
        javaScriptInterfaceListener = null;
        pageLoadListener = null;
        setWebChromeClient(null);
        super.destroy();
    }

    private static final class ProgressChromeClient extends WebChromeClient {
        private final GdprPageLoadListener listener;

        public ProgressChromeClient(GdprPageLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (listener != null) {
                listener.onPageLoadProgressChanged(newProgress);
            }
        }
    }

    private static final class PageLoadWebViewClient extends WebViewClient {
        private final GdprPageLoadListener listener;

        public PageLoadWebViewClient(GdprPageLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (listener != null) {
                listener.onPageLoadStarted();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (listener != null) {
                listener.onPageLoadFinished();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (listener != null) {
                listener.onPageLoadError();
            }
        }
    }

}
