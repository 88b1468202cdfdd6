/*
 * Watches load progress for its owning BaseWebFragment and acts only when progress reaches 100.
 */
package app.birthday.fetch;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

@SuppressWarnings("KotlinInternalInJava")
public final class ProgressClient extends WebChromeClient {

	@NonNull
	public final BaseWebFragment owner;

	public ProgressClient(@NonNull final BaseWebFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgressChanged(final WebView view, final int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Each time this holds while the fragment is added, the page is reported loaded again, in
		// addition to PageLoadClient's report.
		if (newProgress == 100 && owner.isAdded()) {
			owner.onPageLoaded.invoke();
			owner.debouncer.getValue().schedule();
		}
	}

}
