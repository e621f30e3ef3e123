package files

import java.io.File

/**
 * Makes sure the folder of this file exists, so the file can be written.
 */
fun File.prepareFile() {
    parentFile?.mkdirs()
}
