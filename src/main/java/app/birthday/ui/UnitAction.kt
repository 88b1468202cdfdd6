package app.birthday.ui

/** The callback that does nothing, for a sheet whose closing needs no follow-up. */
object UnitAction : () -> Unit {
    /**
     * Returns at once, so a caller can pass this object instead of a nullable callback.
     */
    override fun invoke() {}
}
