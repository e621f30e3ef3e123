// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor: persistent cookies kept as domain + Set-Cookie text in SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl

class SharedPrefsCookiePersistor(context: Context) {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    /**
     * Values are domain, tab and Set-Cookie text, not the library's hex-encoded serialized cookie,
     * so values the library wrote are skipped.
     */
    fun loadAll(): List<Cookie> = prefs.all.values.mapNotNull { v ->
        val (domain, text) = (v as? String)?.split('\t', limit = 2)?.takeIf { it.size == 2 } ?: return@mapNotNull null
        Cookie.parse("https://$domain/".toHttpUrl(), text)
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        cookies.forEach { editor.putString(SetCookieCache.keyOf(it), it.domain + "\t" + it) }
        editor.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        cookies.forEach { editor.remove(SetCookieCache.keyOf(it)) }
        editor.apply()
    }
}
