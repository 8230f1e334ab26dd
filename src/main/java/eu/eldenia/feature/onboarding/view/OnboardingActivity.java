/*
 * Hosts a full-screen WebView for onboarding and leaves its behaviour to an injected view model.
 * onCreate configures the WebView, obtains the view model and subscribes to its LiveData streams.
 * It then starts the view model with the URL from the launch intent, or finishes if there is none.
 * The view model drives the screen through those streams by adding a JavaScript interface, loading
 * page content, finishing, or starting another activity. Console messages and link clicks flow
 * back to it through two inner clients.
 */
package eu.eldenia.feature.onboarding.view;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import dagger.android.support.DaggerAppCompatActivity;

import eu.eldenia.app.R;
import eu.eldenia.feature.onboarding.OnboardingViewModel;
import eu.eldenia.feature.onboarding.OnboardingViewModelFactory;
import eu.eldenia.feature.onboarding.view.data.OpenPageViewData;
import eu.eldenia.feature.onboarding.view.data.WebViewJavaScriptInterfaceData;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The Onboarding Activity, responsible for showing the onboarding web page and handling actions.
 */
public class OnboardingActivity extends DaggerAppCompatActivity {

    /**
     * Intent extra key under which Companion.start stores the starting URL and onCreate reads it
     * back.
     */
    private static final String ONBOARDING_STARTING_POINT_KEY = "onboarding_starting_point_key";

    /**
     * Both clients call viewModel, which is assigned in onCreate, so they must not fire before
     * then.
     */
    private final ConsoleChromeClient chromeClient = new ConsoleChromeClient();
    private final UrlOverrideWebViewClient webViewClient = new UrlOverrideWebViewClient();
    private OnboardingViewModel viewModel;
    /**
     * DaggerAppCompatActivity injects this during super.onCreate, so it is set before the
     * ViewModelProviders call.
     */
    @Inject
    public OnboardingViewModelFactory viewModelFactory;
    /**
     * Raw map from view id to View, created on the first lookup.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);

        // The WebView gets its clients and settings before the view model can send it any page or
        // JavaScript interface.
        configureWebView();

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(OnboardingViewModel.class);

        setupObservers();

        // Without a starting URL there is nothing to show, so the activity closes and the view
        // model is never started.
        String startingPointUrl = getIntent().getStringExtra(ONBOARDING_STARTING_POINT_KEY);
        if (startingPointUrl != null) {
            viewModel.start(startingPointUrl);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Applied on each resume rather than once, so the flags are set again whenever the
        // activity returns to the foreground.
        hideSystemUi();

        viewModel.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        viewModel.onPause();
    }

    /**
     * Not calling super keeps the back key from finishing the activity.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled during onboarding.
    }

    private void setupObservers() {

        // An interface added with addJavascriptInterface is only visible to pages loaded after it
        // is added.
        observeData(this.viewModel.getWebViewJavaScriptInterface(), data -> {
            setWebViewJavaScriptInterface(data);
            return Unit.INSTANCE;
        });

        observeData(this.viewModel.getOpenPage(), data -> {
            openPageInWebView(data);
            return Unit.INSTANCE;
        });

        // Uses observeAction, so a null emission still triggers finish, unlike the other streams,
        // which drop nulls.
        observeAction(this.viewModel.getFinish(), unit -> {
            finish();
            return Unit.INSTANCE;
        });

        observeData(this.viewModel.getStartActivity(), intent -> {
            startActivity(intent);
            return Unit.INSTANCE;
        });
    }

    private void openPageInWebView(OpenPageViewData openPageViewData) {
        WebView webView = (WebView) findCachedViewById(R.id.webView);
        // Renders the supplied content directly. The base URL resolves relative links and the
        // history URL names the history entry.
        webView.loadDataWithBaseURL(
                openPageViewData.getBaseUrl(),
                openPageViewData.getData(),
                openPageViewData.getMimeType(),
                openPageViewData.getEncoding(),
                openPageViewData.getHistoryUrl()
        );
    }

    private void setWebViewJavaScriptInterface(WebViewJavaScriptInterfaceData webViewJavaScriptInterfaceData) {
        WebView webView = (WebView) findCachedViewById(R.id.webView);
        webView.addJavascriptInterface(
                webViewJavaScriptInterfaceData.getJavaScriptInterface(),
                webViewJavaScriptInterfaceData.getName()
        );
    }

    private void configureWebView() {
        // A static setting, so it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false);

        WebView webView = (WebView) findCachedViewById(R.id.webView);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        // Network loads are blocked, so the page can only use content loaded directly or from
        // local files.
        webView.getSettings().setBlockNetworkLoads(true);
        webView.getSettings().setAllowFileAccess(true);
    }

    private void hideSystemUi() {
        // Lays content out behind the bars and hides both bars; sticky immersive mode lets a swipe
        // reveal them briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN);

        // The framework and AppCompat action bars are checked separately because the theme may
        // provide either one.
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        final androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.hide();
        }
    }

    /**
     * Each observer is tied to this activity's lifecycle, so it is removed when the activity is
     * destroyed.
     */
    private <T> void observeData(LiveData<T> liveData, Function1<? super T, Unit> action) {
        liveData.observe(this, new NonNullObserver<T>(action));
    }

    private <T> void observeAction(LiveData<T> liveData, Function1<? super T, Unit> action) {
        liveData.observe(this, new ActionObserver<>(action));
    }

    private final class ConsoleChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            viewModel.onConsoleMessage(consoleMessage);
            // Returning true marks the message as handled by the view model.
            return true;
        }
    }

    private final class UrlOverrideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            boolean consumed;
            // With no request or URL, the default handling applies, which returns false and lets
            // the WebView load normally.
            if (request != null && request.getUrl() != null) {
                consumed = viewModel.shouldOverrideUrlLoading(request.getUrl().toString());
            } else {
                consumed = super.shouldOverrideUrlLoading(view, request);
            }

            // When the view model claims the URL, loading stops and returning true cancels the
            // navigation.
            if (consumed) {
                if (view != null) {
                    view.stopLoading();
                }
            }

            return consumed;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * If startingPoint is null, the launched activity finishes immediately in onCreate.
         */
        public void start(Context context, String startingPoint) {
            context.startActivity(
               new Intent(context, OnboardingActivity.class)
                       .putExtra(ONBOARDING_STARTING_POINT_KEY, startingPoint)
            );
        }
    }

    public static final Companion companion = new Companion();

    /**
     * The first call for R.id.webView misses, runs findViewById and stores the result; later calls
     * return the stored view. A null result is stored too, so the next call looks it up again.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        Object view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return (View) view;
    }
}
