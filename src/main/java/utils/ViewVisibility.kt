@file:JvmName("ViewUtils")
@file:JvmMultifileClass

package utils

import android.view.View

/** Java form of [View.setVisible], as the Java screens call it: `ViewUtils.setVisible(view, false)`. */
@JvmName("setVisible")
fun setViewVisible(view: View, visible: Boolean) = view.setVisible(visible)

/** Java form of [View.show]: `ViewUtils.show(view)`. */
@JvmName("show")
fun showView(view: View) = view.show()
