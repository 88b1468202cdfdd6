/*
 * Runs the parsing step for BirthdayFetchingFragment as a suspending function object. It parses
 * the fetched HTML into a jsoup Document, collects entries for avatarSelector and then
 * itemSelector into one list, and passes that list to onResults. findElements hands the raw
 * continuation to the companion findElements, so the caller suspends until that function resumes
 * it or returns a value directly.
 */
package app.birthday.fetch

import app.model.BirthdayEntry
import app.model.DateFormats
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import org.jsoup.nodes.Document

// Suspending body of processData: collects birthdays for both selectors, then reports them.
class ProcessDataContinuation (private val html: String, private val fragment: BirthdayFetchingFragment ) :
  suspend (CoroutineScope) -> Unit {


  override suspend fun invoke(scope: CoroutineScope) {
    Logger.log("BirthdayFetchingFragment", "processData"+ html)

    // Both findElements calls fill this list, so entries for the second selector follow those for
    // the first, and nothing here removes duplicates.
    val bDayList = arrayListOf<BirthdayEntry>()
    // The constructor argument is the base URI; html(html) then sets the actual content.
    val document: Document = Document(html)
    document.html(html)

    Logger.log("BirthdayFetchingFragment",
      "dateFormats: size= ${DateFormats.getDateFormats().size} ${DateFormats.getDateFormats()}"
    )
     // Runs in sequence: the second selector starts only after the first call resumes.
     fragment.findElements(fragment.avatarSelector, bDayList, document)
    fragment.findElements(fragment.itemSelector,bDayList, document)



    // Logs a non-fatal exception only to mark that parsing finished.
    FirebaseCrashlytics.getInstance()
      .recordException(RuntimeException("BirthdayFetchingFragment: processData complete"))

     fragment.onResults(bDayList, fragment)


  }


}

/** Collects the birthdays matching [selector] in [document] into [results], off the main thread. */
suspend fun BirthdayFetchingFragment.findElements(selector: String, results: ArrayList<BirthdayEntry>, document: Document): Any =
  suspendCoroutineUninterceptedOrReturn { BirthdayFetchingFragment.findElements(this, selector, results, it, document) }
