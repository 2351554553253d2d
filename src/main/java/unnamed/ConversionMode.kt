package unnamed

/** Which search a conversion runs: standard, alternate, extended, or a direct dictionary lookup. */
enum class ConversionMode {
    STANDARD,
    ALTERNATE,
    EXTENDED,
    DIRECT,
}
