@file:JvmName("ZodiacUtils")

package zodiac

import com.zalteno.fbbirthdayfetcher.R

/*
 * Zodiac signs as numbered by app.date.getZodiacSign: 1 Aquarius, 2 Pisces, 3 Aries ... 12
 * Capricorn.
 */

private val names = arrayOf(
    "Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer",
    "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"
)

/**
 * Same order as names: one index picks both, so moving an entry in only one array pairs a sign's
 * name with another sign's picture.
 */
private val icons = intArrayOf(
    R.drawable.ic_zodiac_aquarius, R.drawable.ic_zodiac_pisces, R.drawable.ic_zodiac_aries,
    R.drawable.ic_zodiac_taurus, R.drawable.ic_zodiac_gemini, R.drawable.ic_zodiac_cancer,
    R.drawable.ic_zodiac_leo, R.drawable.ic_zodiac_virgo, R.drawable.ic_zodiac_libra,
    R.drawable.ic_zodiac_scorpio, R.drawable.ic_zodiac_sagittarius, R.drawable.ic_zodiac_capricorn
)

/** The sign's picture; a number outside 1..12 counts as Capricorn, as getZodiacSign does. */
fun Int.getImageRes(): Int = icons[if (this in 1..12) this - 1 else 11]

/** The sign's name. */
fun Int.getName(): String = names[if (this in 1..12) this - 1 else 11]
