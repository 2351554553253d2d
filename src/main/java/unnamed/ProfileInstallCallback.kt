package unnamed

/** Hears the result code of a baseline profile install, with the data that came with it. */
interface ProfileInstallCallback {
    fun onProfileInstallResult(i: Int, data: Any?)
}
