/*
 * Describes one VIP plan with its prices, per-day price, highlight flag and optional countdown and
 * remark.
 */
package com.seldeno.aggocr.ui.vip

data class VipPackage(
    val id: Int,
    val name: String,
    val packageType: Int,
    val originalPrice: Float,
    val currentPrice: Float,
    val dayPrice: Float,
    val mostSelect: Boolean,
    //剩余时间
    val countdown: Int?,
    val remark: String?,
)
