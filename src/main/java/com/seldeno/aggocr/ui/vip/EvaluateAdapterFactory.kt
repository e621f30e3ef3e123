/*
 * Builds a new UserEvaluateAdapter on every invoke, which suits a lazy initializer.
 */
package com.seldeno.aggocr.ui.vip

/**
 * evaluateAda 的惰性初始化：创建用户评价列表的 UserEvaluateAdapter。
 */
object EvaluateAdapterFactory : () -> UserEvaluateAdapter {
    override fun invoke(): UserEvaluateAdapter {
        return UserEvaluateAdapter()
    }
}
