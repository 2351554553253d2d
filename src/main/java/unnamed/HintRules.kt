package unnamed

/** Decides which viewport hint drives loading at one end of a paged list. */
object HintRules {
    /**
     * Whether hint should replace previous for edge: anything replaces no hint, an access hint
     * replaces an initial one, an initial hint never replaces an access one, and otherwise the
     * newer hint wins.
     */
    @JvmStatic
    fun shouldReplace(hint: PageHint, previous: PageHint?, edge: LoadKind): Boolean {
        return when {
            previous == null -> true
            previous !is PageEventImpl && hint is PageEventImpl -> true
            hint !is PageEventImpl && previous is PageEventImpl -> false
            else -> true
        }
    }
}
