/*
 * Shows the given URL in an Android WebView hosted inside Compose, with a close button laid over
 * the top-right corner that calls onDismiss. The JvmName annotation puts this file's top-level
 * functions in the WebViewActivityKt JVM class.
 */
@file:JvmName("WebViewActivityKt")

package eu.eldenia.app.feature.lakecard.presentation

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import logging.Logger

@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "SetJavaScriptEnabled")
@Composable
fun WebViewScreen(
    url: String,
    onDismiss: () -> Unit,
) {
    // The access token is masked before logging
    Logger.debug("3d maps url = [${url.replace(Regex("token=[^&]*"), "token=***")}]")
    // factory builds the WebView once and loads the URL. update runs on recomposition and loads
    // the url it receives into that same WebView.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // A plain WebViewClient keeps navigations inside this WebView instead of handing
                // them to an external browser.
                webViewClient = WebViewClient()
                settings.domStorageEnabled = true
                settings.javaScriptEnabled = true
                // The opaque black background shows behind the page until it paints.
                setBackgroundColor(0xFF000000.toInt())
                loadUrl(url)
            }
        },
        update = { webView ->
            webView.loadUrl(url)
        }
    )
    // The Box is emitted after the WebView, so the button is drawn over it; the full-width box
    // pins the button to the top-right.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopEnd,
    ) {
        IconButton(
            onClick = onDismiss,
        ) {
            // The near-white tint keeps the icon visible against the black background.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                tint = Color(0xFFFEFEFE),
            )
        }
    }
}
