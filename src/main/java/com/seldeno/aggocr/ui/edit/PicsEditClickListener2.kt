/*
 * Handles taps on the buttons of the multi-page picture editor, using a listener built with a
 * fixed clickId for each button. The first four ids act directly on the activity: they toggle the
 * apply-to-all box, rotate the current page, switch it into crop mode, or go back. The finish
 * button branches on the activity's action string, and in the two action_*_doc cases it checks the
 * trial switches, login and VIP state. Those cases then save, insert pictures, open the VIP page,
 * or only log; the other actions start OCR, do nothing, or update the document pictures. All
 * per-page work uses activity.pageIndex as the index into cropAdapter.data, so that index must
 * point to a valid page.
 */
package com.seldeno.aggocr.ui.edit

import android.content.Intent
import android.view.View
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.ext.launchIO
import com.seldeno.lib_base.ext.printLog
import com.seldeno.lib_base.ext.showLoading
import com.seldeno.lib_base.utils.SpUtils
import app.log.LogUtil

/**
 * PicsEditActivity 的点击事件，按 clickId 区分不同按钮。
 */
class PicsEditClickListener2(
    private val activity: PicsEditActivity,
    private val clickId: Int,
) : View.OnClickListener {
    /**
     * The button is chosen by the clickId fixed at construction, not by the clicked view. Ids 0–3
     * are apply-to-all toggle, rotate left, crop mode and back; any other id acts as the finish button.
     */
    override fun onClick(v: View) {
        when (clickId) {
            0 -> {
                // PicsEditFilterClickListener reads this same checkAll box to decide whether a
                // chosen filter goes to every page or only the current one.
                activity.binding.layoutPicsFilterBottom.checkAll.isChecked = !activity.binding.layoutPicsFilterBottom.checkAll.isChecked
            }

            1 -> {
                // 当前页向左旋转 90 度
                val index = activity.pageIndex
                // Each press adds -90 to the item's total rotation, so two presses give -180.
                // pendingRotate keeps only the latest step, not the total.
                val pendingRotate = -90
                val item = activity.cropAdapter.data[index]
                item.rotate += pendingRotate
                item.pendingRotate = pendingRotate

                // 更新显示
                item.docPics.rotate = item.rotate
                activity.cropAdapter.notifyItemChanged(index)
            }

            2 -> {
                val index = activity.pageIndex
                // Crop mode is switched only for the page now shown.
                activity.cropAdapter.switchCropMode(index, false)
            }

            3 -> {
                activity.onBackPressed()
            }

            else -> {
                // 友盟埋点
                UmengUtil.trackProviderEvent(
                    6,
                    activity.action
                )

                LogUtil.d(activity.TAG, "action = ${activity.action}")

                // The action string set on the activity decides what finishing means. An action
                // matched by no branch falls to updateDocPics at the end.
                when (activity.action) {
                    "action_provider_doc" -> {
                        // 判断:是否可试用文档扫描
                        val isTryoutDocScan: Boolean =
                            if (SpUtils.getBoolean("ocr_passon_switch")) {
                                printLog("OCR_PASSON_SWITCH开启试用", "isTryoutDocScan")
                                true
                            } else if (SpUtils.getBoolean("ocr_all_try_out_switch")
                                && SpUtils.getInt("KEY_DOC_SCAN_TRIALS_COUNT") < 1
                            ) {
                                true
                            } else false

                        // A trial saves at once and skips the login and VIP checks below.
                        if (isTryoutDocScan) {
                            activity.saveAndFinish()
                        } else {

                            // 判断:是否登录状态
                            if (UserDataController.isLoggedIn()) {

                                // 判断:用户是否vip是否过期
                                if (UserDataController.isVipStatusOn()) {
                                    activity.saveAndFinish()
                                } else {
                                    if (SpUtils.getBoolean("ocr_passon_switch")) {
                                        printLog("CommonSwitch.OCR_PASSON_SWITCH 开启状态", null)
                                    } else {
                                        // fileListPageId is set to 5 before the VIP package page
                                        // opens, and the same pair of steps repeats in each branch
                                        // that sends the user there.
                                        UmengUtil.fileListPageId = 5
                                        // 提示需要开通套餐
                                        activity.startActivity(
                                            Intent(
                                                activity,
                                                VipPackageActivity::class.java
                                            )
                                        )
                                    }
                                }
                            } else {

                                if (SpUtils.getBoolean("ocr_passon_switch")) {
                                    printLog("CommonSwitch.OCR_PASSON_SWITCH 开启状态", null)
                                } else {
                                    UmengUtil.fileListPageId = 5
                                    // 提示需要开通套餐
                                    activity.startActivity(
                                        Intent(
                                            activity,
                                            VipPackageActivity::class.java
                                        )
                                    )
                                }
                            }
                        }
                    }

                    "action_add_pics_doc" -> {
                        // 保存图片并添加到文档
                        // 判断:是否登录状态
                        if (UserDataController.isLoggedIn()) {

                            // 判断:用户是否vip是否过期
                            if (UserDataController.isVipStatusOn()) {
                                // The loading indicator is shown before the IO work starts, and
                                // nothing in this listener hides it again.
                                activity.showLoading("加载中...")
                                val viewModel = activity.viewModel
                                LogUtil.log("insertDocPics")
                                // insertDocPics runs in a coroutine from launchIO, so onClick
                                // returns before the insert finishes.
                                viewModel.launchIO {
                                    viewModel.insertDocPics()
                                }
                            } else {
                                if (SpUtils.getBoolean("ocr_passon_switch")) {
                                    printLog("CommonSwitch.OCR_PASSON_SWITCH 开启状态", null)
                                } else {
                                    UmengUtil.fileListPageId = 5
                                    // 提示需要开通套餐
                                    activity.startActivity(
                                        Intent(
                                            activity,
                                            VipPackageActivity::class.java
                                        )
                                    )
                                }
                            }
                        } else {
                            // When the pass-on switch is set, a logged-out user gets only a log
                            // line: there is no save and no VIP page.
                            if (SpUtils.getBoolean("ocr_passon_switch")) {
                                printLog("CommonSwitch.OCR_PASSON_SWITCH 开启状态", null)
                            } else {
                                UmengUtil.fileListPageId = 5
                                // 提示需要开通套餐
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        VipPackageActivity::class.java
                                    )
                                )
                            }
                        }

                    }

                    "action_provider_txt", "action_add_pics_txt" -> {
                        // 图片文档转文字
                        activity.checkAndStartOcr(6)
                    }

                    "action_provider_edcount" -> {
                        // 不做处理
                    }

                    else -> {
                        // The update runs through the updateDocPics extension, which moves
                        // updateDocPicsBody onto the IO dispatcher.
                        activity.viewModel.updateDocPics()
                    }
                }

            }
        }

    }
}
