/*
 * Routes WebView navigation events to its owning BaseWebFragment. It keeps every link inside the
 * WebView and reports page start. On each finished page it reports the load, injects the owner's
 * script and schedules the debouncer. Each step is skipped once the fragment is no longer added.
 */
package app.birthday.fetch;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import logging.Logger;

@SuppressWarnings("KotlinInternalInJava")
public final class PageLoadClient extends WebViewClient {

    @NonNull
    public final BaseWebFragment owner;

    public PageLoadClient(@NonNull final BaseWebFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view,
                                                  final WebResourceRequest request) {
        // Returning false lets the WebView load every requested URL itself instead of handing it
        // to another app.
        return false;
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (owner.isAdded()) {
            owner.onPageStarted.invoke();
        }
    }

    @SuppressWarnings("JSObjectNullable")
    @Override
    public final void onPageFinished(@NonNull final WebView view, final String url) {
        super.onPageFinished(view, url);

        if (owner.isAdded()) {
            owner.onPageLoaded.invoke();

            Logger.debug("WebFragment", "script injected : " + owner.getScript());
            // Uses owner.webView, which onViewCreated sets before this client is attached.
            owner.webView.loadUrl("javascript:" + owner.getScript());
            owner.debouncer.getValue().schedule();
        }
    }

}
