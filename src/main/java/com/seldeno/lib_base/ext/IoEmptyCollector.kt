/*
 * Discards every emitted value for collectIo calls that have no collector.
 */
package com.seldeno.lib_base.ext

import kotlinx.coroutines.flow.FlowCollector

object IoEmptyCollector : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
    }

}
