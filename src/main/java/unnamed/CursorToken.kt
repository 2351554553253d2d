package unnamed

/** The place in a text macro body where the cursor goes after the text is committed. */
object CursorToken : TemplatePart {
    override fun toString(): String = "Cursor"
}
