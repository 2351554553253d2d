package unnamed

/** Four shared slots that a merged role keeps its parts in; each role says what each slot holds. */
class SharedSlots {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null
}
