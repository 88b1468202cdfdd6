package app.birthday.fetch

import app.model.BirthdayEntry
import app.model.DateFormats
import kotlinx.coroutines.CoroutineScope

// Suspending body of processData: collects birthdays for both selectors, then reports them.
class ProcessDataContinuation (private val dataKey: String, private val fragment: BirthdayFetchingFragment ) :
  suspend (CoroutineScope) -> Unit {


  override suspend fun invoke(scope: CoroutineScope) {
    Logger.log("BirthdayFetchingFragment", "processData"+ dataKey)

    val bDayList = arrayListOf<BirthdayEntry>()
    val birthdayRequest: BirthdayRequest = BirthdayRequest(dataKey)
    birthdayRequest.setDataKey(dataKey)

    Logger.log("BirthdayFetchingFragment",
      "dateFormats: size= ${DateFormats.getDateFormats().size} ${DateFormats.getDateFormats()}"
    )
     // Both selectors append to the same list, so avatar matches come before item matches, and
     // onResults sees both.
     fragment.findElements(fragment.avatarSelector, bDayList, birthdayRequest)
    fragment.findElements(fragment.itemSelector,bDayList, birthdayRequest)



    // A non-fatal exception is recorded only as a marker that processing finished; nothing is
    // thrown.
    CrashReporter.getInstance()
      .record(RuntimeException("BirthdayFetchingFragment: processData complete"))

     fragment.onResults(bDayList, fragment)


  }


}
