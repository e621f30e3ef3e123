/*
 * Picks the package index to select. The first id match with selectedItemType wins, then the last
 * mostSelect package, and -1 if neither exists.
 */
package com.seldeno.aggocr.ui.vip

/**
 * 查找要选中的套餐位置：优先取 id 等于 selectedItemType 的套餐，
 * 否则取最后一个 mostSelect 的套餐；都没有时返回 -1。
 */
internal suspend fun findPosition(activity: VipPackageActivity): Int {
    val ze = activity.viewModel.packages.value
    var i: Int = -1
    if (ze != null) {
        var index = 0
        for (itemModel in ze) {
            if (itemModel != null && itemModel.id == activity.selectedItemType) {
                i = index
                break
            }
            index++
        }
    }
    if (i == -1 && ze != null) {
        for (itemModel2 in ze) {
            if (itemModel2 != null && itemModel2.mostSelect) {
                // The loop has no break, so a later mostSelect item replaces an earlier one.
                // indexOf returns the first equal element.
                i = ze.indexOf(itemModel2)
            }
        }
    }
    return i
}
