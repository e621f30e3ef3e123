/*
 * Maps screen actions and numeric interaction codes to fixed Umeng event ids and sends them
 * through MobclickAgent. Every page helper funnels into trackEvent, and trackEventOnce shares the
 * same send path. Neither sends anything until context is assigned, so the Application must be set
 * before any event counts. The page helpers first filter on an action string, page id or source
 * type and silently drop combinations they do not know. trackEventOnce also stores a flag per
 * event id through SpUtils, so later calls with the same id are skipped while that flag stays
 * stored.
 */
package com.seldeno.aggocr.util

import android.app.Application
import com.seldeno.aggocr.ui.camera.CameraActivity
import com.seldeno.aggocr.ui.edit.PicsEditActivity
import com.seldeno.lib_base.ext.logThrowable
import com.seldeno.lib_base.utils.SpUtils
import com.umeng.analytics.MobclickAgent

object UmengUtil {


    private val cacheEventId by lazy {
        ArrayList<String>()
    }
     var fileListPageId = -1 //文件列表页ID
     /**
      * Stays -1 until assigned elsewhere; while it is -1, trackResultEvent drops every event.
      */
     var resultPageId = -1 //结果页ID
     /**
      * Null until assigned; while null, trackEvent and trackEventOnce return without sending,
      * logging or storing anything.
      */
     var context: Application? = null

    /**
     * 扫一扫页事件
     *
     * @param index
     */
    fun trackScanPageEvent(index: Int, action: String?) {
        val pageId = CameraActivity.defaultIndex
        // Actions outside these seven send nothing at all, whatever the index.
        if (action == "ACTION_ADD_DOC" || action == "ACTION_ADD_TEXT" ||action  == "ACTION_ADD_STEEL_COUNT" ||
            action == "ACTION_CERTIFICATE_SCAN" || action  == "ACTION_SCAN_IDCARD_SIDE" || action  == "ACTION_SCAN_IDCARD_DOU_SIDE" ||
            action == "ACTION_SCAN_PLANT"
        ) {
            // The index picks the event suffix: 1 gives "_show", 2 gives "_shoot_click", 3 gives
            // "_xcdr_click" and 4 gives "_next_click"; other index values send nothing.
            when (index) {
                1 -> {
                    if (action == "ACTION_ADD_DOC") {
                        trackEvent("ocr_wjsm_psy_show")
                    } else if (action == "ACTION_ADD_TEXT") {
                        trackEvent("ocr_wzsb_psy_show")
                    }  else if (action == "ACTION_ADD_STEEL_COUNT") {
                        trackEvent("ocr_smjs_psy_show")
                    } else if (action == "ACTION_CERTIFICATE_SCAN" || action == "ACTION_SCAN_IDCARD_SIDE" || action == "ACTION_SCAN_IDCARD_DOU_SIDE") {
                        trackEvent("ocr_zjsm_psy_show")
                    }else if (action == "ACTION_SCAN_PLANT") {
                        trackEvent("ocr_zwsb_psy_show")
                    }
                }
                2 -> {
                    if (action == "ACTION_ADD_DOC") {
                        trackEvent("ocr_wjsm_psy_shoot_click")
                    } else if (action == "ACTION_ADD_TEXT") {
                        trackEvent("ocr_wzsb_psy_shoot_click")
                    } else if (action == "ACTION_ADD_STEEL_COUNT") {
                        trackEvent("ocr_smjs_psy_shoot_click")
                    } else if (action == "ACTION_CERTIFICATE_SCAN" || action == "ACTION_SCAN_IDCARD_SIDE" || action == "ACTION_SCAN_IDCARD_DOU_SIDE") {
                        trackEvent("ocr_zjsm_psy_shoot_click")
                    } else if (action == "ACTION_SCAN_PLANT") {
                        trackEvent("ocr_zwsb_psy_shoot_click")
                    }
                }
                // Only the doc and text actions have a next event, so trackScanPageEvent(4,
                // "ACTION_SCAN_PLANT") passes the outer check but matches no branch and sends
                // nothing.
                4 -> if (action == "ACTION_ADD_DOC") {
                    trackEvent("ocr_wjsm_psy_next_click")
                } else if (action == "ACTION_ADD_TEXT") {
                    trackEvent("ocr_wzsb_psy_next_click")
                }
                3 -> if (action == "ACTION_ADD_DOC") {
                    trackEvent("ocr_wjsm_psy_xcdr_click")
                } else if (action == "ACTION_ADD_TEXT") {
                    trackEvent("ocr_wzsb_psy_xcdr_click")
                } else if (action == "ACTION_ADD_STEEL_COUNT") {
                    trackEvent("ocr_smjs_psy_xcdr_click")
                } else if (action == "ACTION_CERTIFICATE_SCAN" || action == "ACTION_SCAN_IDCARD_SIDE" || action == "ACTION_SCAN_IDCARD_DOU_SIDE") {
                    trackEvent("ocr_zjsm_psy_xcdr_click")
                } else if (action == "ACTION_SCAN_PLANT") {
                    trackEvent("ocr_zwsb_psy_xcdr_click")
                }
            }
        }
    }

    /**
     * 结果页事件
     *
     * @param type
     */
    fun trackResultEvent(type: Int) {
        if (resultPageId == -1) return
        // Only types 1 to 4 map to events, and all four use the same "ocr_wzsb_wzsbjgy" prefix;
        // other values are ignored.
        when (type) {
            1 -> trackEvent("ocr_wzsb_wzsbjgy_copy_click")
            2 -> trackEvent("ocr_wzsb_wzsbjgy_share_click")
            3 -> trackEvent("ocr_wzsb_wzsbjgy_wzsb_click")
            4 -> trackEvent("ocr_wzsb_wzsbjgy_finish_click")
        }
    }

    /**
     * 文件页事件
     *
     * @param sourceType
     * @param actionType
     */
    fun trackFileListEvent(sourceType: Int, actionType: Int) {
        // Source type 0 selects the "wdsmfile" ids and 1 selects "wzsbfile"; any other value
        // returns at once.
        if (sourceType != 0 && sourceType != 1) {
            return
        }
        // Worked example: trackFileListEvent(1, 3) sends "ocr_wdgl_wzsbfile_edit_click". Action
        // types outside 1 to 5 send nothing.
        when (actionType) {
            1 -> trackEvent(if (sourceType == 0) "ocr_wdgl_wdsmfile_show" else "ocr_wdgl_wzsbfile_show")
            2 -> trackEvent(if (sourceType == 0) "ocr_wdgl_wdsmfile_add_click" else "ocr_wdgl_wzsbfile_add_click")
            3 -> trackEvent(if (sourceType == 0) "ocr_wdgl_wdsmfile_edit_click" else "ocr_wdgl_wzsbfile_edit_click")
            4 -> trackEvent(if (sourceType == 0) "ocr_wdgl_wdsmfile_share_click" else "ocr_wdgl_wzsbfile_share_click")
            5 -> trackEvent(if (sourceType == 0) "ocr_wdgl_wdsmfile_wzsbjg_click" else "ocr_wdgl_wzsbfile_wzsbjg_click")
        }
    }

    /**
     * 提供页事件
     *
     * @param actionType
     */
    fun trackProviderEvent(actionType: Int, action: String) {
        val pageId = PicsEditActivity.defaultCode
        // Only the doc and txt provider actions are handled; anything else returns before the type
        // is checked.
        if (action != "action_provider_doc" && action != "action_provider_txt") {
            return
        }
        when (actionType) {
            1 -> if (action == "action_provider_doc") {
                trackEvent("ocr_wjsm_txyhy_show")
            } else if (action == "action_provider_txt") {
                trackEvent("ocr_wzsb_txyhy_show")
            }
            // Types 2 and 4 have only a doc event, so a txt action with either type sends nothing.
            2 -> if (action == "action_provider_doc") {
                trackEvent("ocr_wjsm_txyhy_filter_click")
            }
            3 -> if (action == "action_provider_doc") {
                trackEvent("ocr_wjsm_txyhy_cjxz_click")
            } else if (action == "action_provider_txt") {
                trackEvent("ocr_wzsb_txyhy_cjxz_click")
            }
            4 -> if (action == "action_provider_doc") {
                trackEvent("ocr_wjsm_txyhy_wzsb_click")
            }
            5 -> if (action == "action_provider_doc") {
                trackEvent("ocr_wjsm_txyhy_delete_click")
            } else if (action == "action_provider_txt") {
                trackEvent("ocr_wzsb_txyhy_delete_click")
            }
            // Type 6 sends the "finish" event for doc but the "kssb" event for txt, so the two
            // finishing events have different names.
            6 -> if (action == "action_provider_doc") {
                trackEvent("ocr_wjsm_txyhy_finish_click")
            } else if (action == "action_provider_txt") {
                trackEvent("ocr_wzsb_txyhy_kssb_click")
            }
        }
    }

    /**
     * 一次性打点
     *
     * @param eventId
     */
    fun trackEventOnce(eventId: String) {
        // With a null context this returns without writing the flag, so a later call made after
        // context is set still sends the event.
        context?.let {
            //防止重复打点
            if (SpUtils.getBoolean("UMENG_" + eventId)) {
                return
            }
            logThrowable(eventId, "EVENT_ID_BY_USER")
            MobclickAgent.onEvent(it, eventId)
            // The flag is written only after the event has been sent.
            SpUtils.putBoolean("UMENG_" + eventId, true)
        }
    }

    /**
     * 打点
     *
     * @param eventId
     */
    @JvmStatic
    fun trackEvent(eventId: String) {
        context?.let {
            // Tagged "EVENT_ID", unlike the "EVENT_ID_BY_USER" tag used by trackEventOnce, so the
            // two send paths can be told apart in the log.
            logThrowable(eventId, "EVENT_ID")
            MobclickAgent.onEvent(it, eventId)
        }
    }
}
