package unnamed

import android.graphics.Bitmap
import java.io.File

/** An image imported for a custom emoji (ImageUriUpdateJob): its copy in app storage, the preview decoded from it and its name. */
class FontFileCache(val file: File, val preview: Bitmap?, val name: String)
