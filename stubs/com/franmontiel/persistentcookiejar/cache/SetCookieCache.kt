// Stand-in for PersistentCookieJar's SetCookieCache: one cookie per scheme, domain, path and name; a newer one replaces the older.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache : Iterable<Cookie> {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) = newCookies.forEach { cookies[keyOf(it)] = it }

    fun removeAll(old: Collection<Cookie>) = old.forEach { cookies.remove(keyOf(it)) }

    override fun iterator(): Iterator<Cookie> = cookies.values.toList().iterator()

    companion object {
        fun keyOf(c: Cookie) = (if (c.secure) "https" else "http") + "://" + c.domain + c.path + "|" + c.name
    }
}
