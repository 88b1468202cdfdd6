/*
 * Opens the current user's profile page and runs a script that scrapes the user's name and picture
 * URLs. The three strings the script passes to profileDetailsFetched() become a ProfileDetails
 * object for profileListener.
 */
package com.zalteno.fbbirthdayfetcher.ui.backgroundFragments;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import callbacks.CallbackFactory;

import kotlin.jvm.functions.Function1;

import model.ProfileDetails;

import utils.Logger;
import utils.ProfileUrls;

public final class ProfileFetchingFragment extends WebFragment {
    public Function1 profileListener;

    public ProfileFetchingFragment() {
        this.profileListener = new CallbackFactory(4);
    }

    @Override
    public final String getScript() {
        // Each value comes from the first element matching a class list; if any lookup finds
        // nothing, the script throws before calling the bridge, so profileListener is not invoked.
        return "var userName = document.getElementsByClassName('f4')[0].textContent;\n" +
                "var profilePicUrl = document.getElementsByClassName('img contain rounded gray-border')[0].getAttribute('src');\n" +
                "var coverPicUrl = document.getElementsByClassName('img contain')[0].getAttribute('src');\n" +
                "window.android.profileDetailsFetched(userName, profilePicUrl, coverPicUrl);";
    }

    @Override
    public final String getUrl() {
        return "https://m.facebook.com/".concat(ProfileUrls.currentUserPath());
    }

    @JavascriptInterface
    @Keep
    public final void profileDetailsFetched(String userName, String profilePicUrl, String coverPicUrl) {
        if (this.isAdded()) {
            Logger.debug("ProfileFetchingFragment", "profileDetailsFetched: " +
                    userName + ", " + profilePicUrl + ", " + coverPicUrl);
            // The call is dropped when the fragment is not attached, so a late page callback does
            // not reach the listener.
            this.profileListener.invoke(new ProfileDetails(userName, profilePicUrl, coverPicUrl));
        }
    }
}
