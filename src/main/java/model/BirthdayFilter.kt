package model

/**
 * What the home filter sheet lets through: birthdays in [months] (1 = January; none chosen lets
 * every month through) and, with [customOnly], only entries added by hand.
 */
data class BirthdayFilter(
    @JvmField val months: Set<Int> = emptySet(),
    @JvmField val customOnly: Boolean = false,
)
