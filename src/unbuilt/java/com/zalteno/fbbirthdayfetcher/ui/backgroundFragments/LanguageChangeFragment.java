/*
 * Selects English (UK) on the language page under the base mobile user agent, then reports back
 * through mobileLanguageChanged(), which calls languageListener only while the fragment is
 * attached.
 */
package com.zalteno.fbbirthdayfetcher.ui.backgroundFragments;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import callbacks.SnapshotListenerFactory;

import kotlin.jvm.functions.Function0;

import utils.Logger;

public final class LanguageChangeFragment extends WebFragment {
    public Function0 languageListener;

    public LanguageChangeFragment() {
        languageListener = new SnapshotListenerFactory(5);
    }

    @Override
    public final String getScript() {
        // The script matches elements of class m by exact text, clicks the first match and reports
        // 1000 ms later; if nothing matches, the loop ends without calling the bridge.
        return "var langArray = document.getElementsByClassName('m');\n" +
                "for(var i = 0; i < langArray.length; i++) {\n" +
                "    if (langArray[i].textContent === 'English (UK)') {\n" +
                "        langArray[i].click();\n" +
                "        setTimeout(() => {\n" +
                "            window.android.mobileLanguageChanged();\n" +
                "        }, 1000);\n" +
                "        break;\n" +
                "    }\n" +
                "}";
    }

    @Override
    public final String getUrl() {
        return "https://m.facebook.com/language.php";
    }

    @JavascriptInterface
    @Keep
    public final void mobileLanguageChanged() {
        if (this.isAdded()) {
            Logger.debug("LanguageChangeFragment", "mobileLanguageChanged");
            this.languageListener.invoke();
        }
    }
}
