package unnamed

import java.io.File
import java.io.IOException
import java.util.Properties

/**
 * The folder that holds the local font files, each named by its entry's id and type, and the
 * record of the applied font. Part files of running downloads sit beside them until committed.
 */
class FontStore(@JvmField val dir: File) {

    /** The file that holds the font of this entry. */
    fun getFile(descriptor: FontEntry): File = File(dir, descriptor.id + "." + descriptor.type)

    /** Moves a finished part file to the entry's file and gives that file. */
    fun commit(partFile: File, entry: FontEntry): File {
        val file = getFile(entry)
        if (!partFile.renameTo(file)) {
            throw IOException("Cannot store font " + entry.id)
        }
        return file
    }

    /** Records the entry as the applied font, replacing the previous record in one rename. */
    fun commit(descriptor: FontEntry) {
        dir.mkdirs()
        val props = Properties()
        props.setProperty("size", descriptor.size.toString())
        props.setProperty("id", descriptor.id)
        props.setProperty("type", descriptor.type)
        props.setProperty("name", descriptor.name)
        props.setProperty("checksum", descriptor.checksum)
        val temp = File(dir, SELECTED + ".tmp")
        temp.outputStream().use { props.store(it, null) }
        if (!temp.renameTo(File(dir, SELECTED))) {
            temp.delete()
            throw IOException("Cannot record the applied font")
        }
    }

    /** The applied font's entry, or null when none was applied. */
    fun selected(): FontEntry? {
        val file = File(dir, SELECTED)
        if (!file.isFile) {
            return null
        }
        val props = Properties()
        file.inputStream().use { props.load(it) }
        return FontEntry(
            props.getProperty("size").toLong(),
            props.getProperty("id"),
            props.getProperty("type"),
            props.getProperty("name"),
            props.getProperty("checksum"),
        )
    }

    /** Deletes the file; a null file is ignored. */
    fun delete(file: File?) {
        file?.delete()
    }

    companion object {
        const val SELECTED = "selected.properties"
    }
}
