// Stand-in for the maker's native library com.seldeno.common.love.Love (a .so not in the tree):
// no native code is loaded; g derives a stable id from the device's ANDROID_ID and the key.
package com.seldeno.common.love

import android.content.Context
import android.provider.Settings
import java.security.MessageDigest

object Love {
    fun loadSo() {}

    fun g(context: Context, key: String): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        return MessageDigest.getInstance("MD5").digest("$androidId:$key".toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
