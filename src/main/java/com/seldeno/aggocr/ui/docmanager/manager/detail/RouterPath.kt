package com.seldeno.aggocr.ui.docmanager.manager.detail

// ARouter paths of the screens the rebar result opens. No class in this app carries an @Route
// for them.
object RouterPath {
    const val PATH_NAME_PLANT = "/doc/name_plant"
    const val PATH_KEEP_COUNT_DOC_ACTIVITY = "/doc/keep_count"
    const val PATH_EXPORT_DOC_ACTIVITY = "/doc/export"
}
