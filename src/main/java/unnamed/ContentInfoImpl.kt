package unnamed

import android.content.ClipDescription
import android.net.Uri

/**
 * The content info of a committed rich content item (the compat form used below SDK 25): its
 * content URI, description and optional link URI.
 */
interface ContentInfoImpl {
    fun getDescription(): ClipDescription?

    fun getInputContentInfo(): Any?

    fun getContentUri(): Uri?

    fun requestPermission()

    fun getLinkUri(): Uri?
}
