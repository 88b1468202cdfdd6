package app.fastscroll

/** A list adapter that names the section (month) of a position, for the fast scroller's bubble. */
interface SectionProvider {
    /**
     * Text for the bubble at the given adapter position.
     */
    fun getSectionText(position: Int): String
}
