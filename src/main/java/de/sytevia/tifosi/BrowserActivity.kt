package de.sytevia.tifosi

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows a news article in the app: the intent's "url" in a WebView, its "title" as the title.
 */
class BrowserActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_browser)
        // The title is null when the intent has no "title" extra.
        title = intent.getStringExtra("title")
        val webView = findViewById<WebView>(R.id.webView)
        // Links stay in this WebView instead of opening the external browser.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        // Without a "url" extra the WebView stays blank.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
