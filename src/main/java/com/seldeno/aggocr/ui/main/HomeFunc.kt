package com.seldeno.aggocr.ui.main

/**
 * As a data class, equality and copies cover all five fields.
 */
data class HomeFunc(
    /**
     * 功能id
     */
    val id: Int,
    /**
     * 是否显示热  图标
     */
    val isShowHotTag: Boolean,
    /**
     * 功能图标
     */
    val icon: Int,
    /**
     * 功能名称
     */
    val name: String,
    /**
     * 功能描述
     */
    val desc: String
)
