package logging

/** Starts the StringBuilder a log message is put together in. */
object LogBuilderUtils {
    @JvmStatic
    fun builder(start: String): StringBuilder = StringBuilder(start)
}
