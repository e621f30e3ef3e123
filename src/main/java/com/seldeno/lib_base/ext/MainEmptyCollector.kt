/*
 * Discards every emitted value for collectMain calls that have no collector.
 */
package com.seldeno.lib_base.ext

import kotlinx.coroutines.flow.FlowCollector

object MainEmptyCollector : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
    }

}
