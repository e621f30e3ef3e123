/*
 * Runs a suspend API block on Dispatchers.IO and returns its value; an exception thrown by the
 * block propagates to the caller.
 */
package com.seldeno.lib_base.http

import api.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class BaseRepository {

    suspend fun <T> callByIO(api: suspend () -> T): T {
        return withContext(Dispatchers.IO) {
            api()
        }
    }

    suspend fun apiCall(api: suspend () -> ApiResult<Any>): ApiResult<Any> {
        return withContext(Dispatchers.IO) {
            api()
        }
    }
}
