/*
 * Hosts a full-screen WebView that renders onboarding pages supplied by JsAppViewModel. onCreate
 * wires the WebView clients and LiveData observers, then asks the view model to load the page
 * named by the intent extra; the view model in turn pushes page content, JavaScript bridge
 * objects, activities to start and a reset signal that closes the screen. Console messages and URL
 * navigation are routed back to the view model, whose collection is started in onResume and
 * stopped in onPause.
 */
package eu.eldenia.app.modules.onboarding.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred

import dagger.android.support.DaggerAppCompatActivity
import app.webview.OpenPageViewData
import app.webview.WebViewJavaScriptInterfaceData
import app.ui.observeWith
import viewmodel.ViewModelFactory
import app.ui.binding.OnboardingBinding
import javax.inject.Inject
import app.onboarding.JsAppViewModel

@StabilityInferred(parameters = 0)
open class OnboardingActivity : DaggerAppCompatActivity() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory
    private lateinit var binding: OnboardingBinding
    private val viewModel: JsAppViewModel by viewModels { viewModelFactory }
    private val webChromeClient = object : WebChromeClient() {
        // Returning true marks the message as handled, so the WebView skips its default console
        // logging.
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            viewModel.onConsoleMessage(consoleMessage)
            return true
        }
    }

    private val webViewClient = object : WebViewClient() {
        // A null URL is passed on as an empty string. If handleUrl returns true, loading stops and
        // true tells the WebView not to navigate; false becomes null through takeIf and ends as
        // false, letting the WebView load the URL itself.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
            (url ?: "").let { url ->
                viewModel.handleUrl(url)
                    .takeIf { it }
                    ?.also { view?.stopLoading() }
            } ?: false

        // A null request makes the URL null, and Kotlin's toString on null yields the text "null",
        // which is what handleUrl then receives.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
            shouldOverrideUrlLoading(view, request?.url.toString())
    }

    /**
     * Not calling super keeps the back key from closing the activity.
     */
    override fun onBackPressed() {
        // do nothing here
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configureWebView()
        observeViewModel()
        // Observers are already attached here, and a missing starting point finishes the activity
        // without loading any page.
        val onboardingStartingPointKey = intent.getStringExtra(ONBOARDING_STARTING_POINT_KEY) ?: run {
            finish()
            return
        }
        viewModel.loadPage(onboardingStartingPointKey)
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopCollecting()
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
        viewModel.startCollecting()
    }

    private fun configureWebView() {
        // This switch is process-wide, covering every WebView in the app.
        WebView.setWebContentsDebuggingEnabled(false)
        binding.webView.apply {
            webChromeClient = this@OnboardingActivity.webChromeClient
            webViewClient = this@OnboardingActivity.webViewClient
            with(settings) {
                javaScriptEnabled = true
                // Deny all network loads from WebView
                blockNetworkLoads = true
                // File access stays on while network loads are blocked, so pages can still reach
                // file URLs.
                allowFileAccess = true
            }
        }
    }

    /**
     * Sets [androidx.lifecycle.LiveData] observers
     */
    private fun observeViewModel() {
        // Each emission adds another named object to the page's JavaScript; it becomes visible to
        // pages loaded after the call.
        viewModel.stateLiveData.observe(this) { javaScriptInterface ->
            setWebViewJavaScriptInterface(javaScriptInterface)
        }
        viewModel.pageLiveData.observe(this) { data ->
            openPageInWebView(data)
        }
        viewModel.resetSignalLiveData.observeWith(this) {
            finish()
        }
        viewModel.intentLiveData.observe(this) { intent ->
            startActivity(intent)
        }
    }

    private fun openPageInWebView(viewData: OpenPageViewData) {
        binding.webView.loadDataWithBaseURL(
            viewData.baseUrl,
            viewData.data,
            viewData.mimeType,
            viewData.encoding,
            viewData.failUrl
        )
    }

    private fun hideSystemUi() {
        // IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again; the flags
        // are reapplied on every resume.
        val flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        window.decorView.systemUiVisibility = flag
        actionBar?.hide()
        supportActionBar?.hide()
    }

    private fun setWebViewJavaScriptInterface(data: WebViewJavaScriptInterfaceData) {
        binding.webView.addJavascriptInterface(data.`interface`, data.name)
    }

    companion object {

        private const val ONBOARDING_STARTING_POINT_KEY = "onboarding_starting_point_key"

        /**
         * NEW_TASK lets a non-activity context launch the screen; setFlags replaces any existing
         * flags rather than adding to them.
         */
        fun start(context: Context, startingPoint: String) {
            val intent = Intent(context, OnboardingActivity::class.java)
                .putExtra(ONBOARDING_STARTING_POINT_KEY, startingPoint)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun newIntent(context: Context, startingPoint: String): Intent {
            return Intent(context, OnboardingActivity::class.java).apply {
                putExtra(ONBOARDING_STARTING_POINT_KEY, startingPoint)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }
}
