package unnamed

/** Options of the lattice path search; the extended search works on its own copy. */
class PathOptions {
    companion object {
        @JvmStatic
        fun copyOf(options: PathOptions?): PathOptions = PathOptions()
    }
}
