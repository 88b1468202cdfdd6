@file:JvmName("ViewUtils")
@file:JvmMultifileClass

package utils

import android.app.Activity
import android.content.Intent
import android.view.View
import kotlin.reflect.KClass

/** Java form of [View.setVisible], as the Java screens call it: `ViewUtils.setVisible(view, false)`. */
@JvmName("setVisible")
fun setViewVisible(view: View, visible: Boolean) = view.setVisible(visible)

/** Java form of [View.show]: `ViewUtils.show(view)`. */
@JvmName("show")
fun showView(view: View) = view.show()

/** Opens [screen] in place of [activity]: starts it and finishes the activity. */
fun openActivity(activity: Activity, screen: KClass<*>) {
    // The activity finishes only after the start call, so Back from the new screen does not return
    // here.
    activity.startActivity(Intent(activity, screen.java))
    activity.finish()
}
