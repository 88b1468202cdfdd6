/*
 * Loads a person's page in a web view and pulls a message thread id out of the page's HTML. create
 * goes through Factory, which stores the entry as a serializable argument and the callback in
 * onSuccess. getUrl builds the address from the entry's link, and getScript passes the whole
 * document markup to window.android.fetchHtml. onViewCreated assigns onHtmlFetched, which parses
 * the HTML it is given and reports the id to onSuccess on the UI thread.
 */
package app.birthday.fetch

import android.os.Bundle
import android.view.View
import app.model.BirthdayEntry
import logging.Logger

class MessageThreadFragment : BaseWebFragment() {

  companion object {
    @JvmStatic
    fun create(bDay: BirthdayEntry, callback: (String, MessageThreadFragment) -> Unit): MessageThreadFragment =
      Factory.create(bDay, callback)
  }

  /**
   * Read lazily from arguments, so it is usable only after Factory.create has set the bundle; a
   * missing entry makes the cast throw.
   */
  private val bDay by lazy {
    arguments?.getSerializable("bday") as BirthdayEntry
  }

  /**
   * Must be assigned before onHtmlFetched runs, or reading it throws; Factory.create assigns it.
   */
  lateinit var onSuccess: (String, MessageThreadFragment) -> Unit

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    onHtmlFetched = {
      val threadId = run {
        // Stays empty when the marker is absent, so onSuccess then receives an empty string.
        var threadId = ""
        if (it.contains("/messages/thread/")) {
          // The thread id is the 15 characters following the marker.
          val start = it.indexOf("/messages/thread/") + "/messages/thread/".length
          threadId = it.substring(start, start + 15)
          Logger.log("UserId", threadId)
          threadId
        } else {
          threadId
        }
      }
      requireActivity().runOnUiThread { onSuccess(threadId, this) }
    }

  }

  override fun getUrl(): String
    = "https://touch.facebook.com/${bDay.link}"
  override fun getScript(): String
    {
      return "window.android.fetchHtml('<html>' + document.getElementsByTagName('html')[0].innerHTML + '</html>')"
    }


  object Factory {
    @JvmStatic
    fun create(
      bDay: BirthdayEntry,
      callback: (String, MessageThreadFragment) -> Unit
    ): MessageThreadFragment {

      val fragment = MessageThreadFragment().apply {
        arguments = Bundle().apply {
          putSerializable("bday", bDay)
        }
        onSuccess = callback
      }
      return fragment
    }

  }


}
