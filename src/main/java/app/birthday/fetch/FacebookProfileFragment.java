/*
 * Loads the mobile profile page, has the injected script send the full page HTML back through
 * fetchHtml, and parses it with jsoup into a UserDetails of name, profile picture URL and cover
 * picture URL. onViewCreated lets the base set up the WebView, then replaces onHtmlFetched with
 * the parser, whose result goes to onProfileFetched. Picture URLs are cut out of inline style
 * attributes; any failure there leaves them empty and is recorded to Crashlytics.
 */
package app.birthday.fetch;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.date.CommonUtilsKt;
import app.model.UserDetails;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

@SuppressWarnings("JSUnresolvedVariable")
public final class FacebookProfileFragment extends BaseWebFragment {

    public Function1<? super UserDetails, ?> onProfileFetched = EmptyProfileCallback.INSTANCE;

    @NonNull
    @Override
    public final String getUrl() {
        return "https://touch.facebook.com/profile/";
    }

    @NonNull
    @Override
    public final String getScript() {
        // innerHTML leaves out the root element's own tag, so the script wraps it in html tags
        // again before passing it to the bridge.
        return "window.android.fetchHtml('<html>' + " + "document.getElementsByTagName('html')[0].innerHTML" + " + '</html>')";
    }

    @SuppressWarnings("JSObjectNullable")
    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onHtmlFetched = (html) -> {
            String coverPicUrl = "";
            // The Document constructor takes a base URI, so the markup itself is parsed in by
            // html(html) on the next line.
            final Element profPage = new Document(html);
            profPage.html(html);
            String profilePhotoUrl = "";

            try {
                // collect every element carrying the profile picture classes
                Validate.notEmpty("_42b6 _1zet _403j");
                final Evaluator.Class classEvaluator = new Evaluator.Class("_42b6 _1zet _403j");
                final Elements picElements = Collector.collect(classEvaluator, profPage);

                // Takes the first match; with no match picElement is null, the next line throws,
                // and the catch below records it.
                final Element picElement = picElements.isEmpty() ? null : picElements.get(0);

                final String profPicStyle = picElement.child(0).attr("style");
                // The URL sits between url(' and '). For the style a:url('p.jpg'), the start is 2
                // + 5 = 7 and the end is 12, giving p.jpg.
                final String escapedProfileUrl = profPicStyle.substring(
                        profPicStyle.indexOf("url('") + 5,
                        profPicStyle.indexOf("')"));
                profilePhotoUrl = CommonUtilsKt.unescapeCookie(escapedProfileUrl);

                // A missing cover element makes selectFirst return null and ends the try here,
                // keeping the profile URL already set.
                final String coverPicStyle = profPage.selectFirst("._403j._4s0y").attr("style");
                final String escapedCoverUrl = coverPicStyle.substring(
                        coverPicStyle.indexOf("url('") + 5,
                        coverPicStyle.indexOf("')"));
                coverPicUrl = CommonUtilsKt.unescapeCookie(escapedCoverUrl);
            } catch (final Exception exception) {
                // Records the failure and goes on, so a partial or empty set of URLs still reaches
                // onProfileFetched.
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
            // Read outside the try; a page without the name element gives an empty name.
            final String name = profPage.select("._6x2x").eq(0).text();

            // Runs on the thread that delivered fetchHtml, which is the WebView bridge thread
            // rather than the main thread.
            onProfileFetched.invoke(new UserDetails(name, profilePhotoUrl, coverPicUrl));
            return Unit.INSTANCE;
        };
    }

}
