/*
 * Switches the site's language to English (UK) by loading the language page under a desktop
 * browser user agent and running a script that operates the language selector. The script signals
 * that it is done through desktopLanguageChanged(), which forwards to languageListener only while
 * the fragment is attached.
 */
package com.zalteno.fbbirthdayfetcher.ui.backgroundFragments;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import callbacks.SnapshotListenerFactory;

import kotlin.jvm.functions.Function0;

import utils.Logger;

public final class DesktopLanguageChangeFragment extends WebFragment {
    public Function0 languageListener;

    public DesktopLanguageChangeFragment() {
        languageListener = new SnapshotListenerFactory(5);
    }

    @Override
    public final String getScript() {
        // The script finds the selector button by an exact class list. If the button already reads
        // English (UK), it reports at once. Otherwise it clicks the button, waits 2000 ms for the
        // options to appear, clicks the first child of the first option containing English (UK),
        // and reports 1000 ms later. If no option matches, the bridge is never called.
        return "var main = document.querySelector('div[role=\"main\"]');\n" +
                "var languageDiv = main.getElementsByClassName('html-div xdj266r x14z9mp xat24cr x1lziwak xexx8yu xyri2b x18d9i69 x1c1uobl')[0];\n" +
                "var button = languageDiv.querySelector('div[role=\"button\"]');\n" +
                "\n" +
                "if (button.innerText === 'English (UK)') {\n" +
                "    window.android.desktopLanguageChanged();\n" +
                "} else {\n" +
                "    button.click();\n" +
                "    \n" +
                "    setTimeout(() => {\n" +
                "        var languageOptions = document.querySelectorAll('div[data-visualcompletion=\"ignore-dynamic\"]');\n" +
                "        for (i = 0; i < languageOptions.length; i++) { \n" +
                "            var language = languageOptions[i]; \n" +
                "            \n" +
                "            if (language.textContent.includes(\"English (UK)\")) { \n" +
                "                language.firstChild.click();\n" +
                "                setTimeout(() => {\n" +
                "                    window.android.desktopLanguageChanged();\n" +
                "                }, 1000);\n" +
                "                break;\n" +
                "            } \n" +
                "        }\n" +
                "    }, 2000);\n" +
                "}";
    }

    @Override
    public final String getUrl() {
        return "https://m.facebook.com/language.php";
    }

    @Override
    public final String getUserAgent() {
        // WebFragment.onViewCreated() applies this as the web view's user agent, in place of the
        // base class's iPhone string.
        return "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/108.0.0.0 Safari/537.36";
    }

    @JavascriptInterface
    @Keep
    public final void desktopLanguageChanged() {
        if (this.isAdded()) {
            Logger.debug("DesktopLanguageChangeFragment", "desktopLanguageChanged");
            this.languageListener.invoke();
        }
    }
}
