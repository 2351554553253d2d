package unnamed

/** Hears the profile installer's diagnostic that the profile it found is compressed. */
interface DiagnosticsSink {
    fun logCompressedProfile()
}
