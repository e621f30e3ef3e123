package apkreader

import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Reads the channel JSON a packer puts into the APK Signing Block under id 0x71777777. */
object ApkChannelReader {
    private const val CHANNEL_ID = 0x71777777

    /** The JSON text, or null when the file has no signing block or no channel entry. */
    fun readChannelJson(apk: File): String? = try {
        RandomAccessFile(apk, "r").use { f ->
            // End of central directory record, searched from the end past a comment of up to 64 KiB.
            val tailSize = minOf(f.length(), 22L + 0xffff).toInt()
            val tail = read(f, f.length() - tailSize, tailSize)
            var eocd = tailSize - 22
            while (eocd >= 0 && tail.getInt(eocd) != 0x06054b50) eocd--
            if (eocd < 0) return null
            val centralDir = tail.getInt(eocd + 16).toLong() and 0xffffffffL
            // The signing block ends right before the central directory: size, then "APK Sig Block 42".
            val footer = read(f, centralDir - 24, 24)
            if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) return null
            val blockSize = footer.getLong(0)
            val pairs = read(f, centralDir - blockSize, (blockSize - 24).toInt())
            while (pairs.remaining() >= 12) {
                val len = pairs.getLong().toInt()
                val id = pairs.getInt()
                if (id == CHANNEL_ID) {
                    val value = ByteArray(len - 4)
                    pairs.get(value)
                    return String(value, Charsets.UTF_8)
                }
                pairs.position(pairs.position() + len - 4)
            }
            null
        }
    } catch (e: Exception) {
        null
    }

    private fun read(f: RandomAccessFile, offset: Long, size: Int): ByteBuffer {
        val bytes = ByteArray(size)
        f.seek(offset)
        f.readFully(bytes)
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
    }
}
