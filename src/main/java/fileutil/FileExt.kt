package fileutil

import java.io.File

/** Creates the directory (and its parents) when it does not exist yet. */
fun File?.ensureDirectory() {
    if (this != null && !exists()) mkdirs()
}

fun File.deleteIfExists() {
    if (exists()) delete()
}
