package app.date

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData

/**
 * Base of the backup and restore sheets' view models: each update is a list of [State]s that the
 * sheet renders in order, published on [viewStates]. Work runs in the scope of [lifecycle], the
 * sheet's lifecycle, which the sheet hands over when it creates the view model.
 */
open class StateViewModel(val app: Application) : AndroidViewModel(app) {

    /** One part of the sheet's look. */
    interface State

    /** Changes nothing. */
    class EmptyState : State

    val viewStates = MutableLiveData<List<State>>()

    /**
     * Must be set before any work is launched. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lifecycle: Lifecycle

    /**
     * Packs the varargs into one list for a single viewStates update.
     */
    fun states(vararg states: State): List<State> = states.toList()
}
