/*
 * Empty ViewModel whose refresh does nothing; UserInfoActivity uses it only to launch coroutines.
 */
package com.seldeno.aggocr.ui.user

import com.seldeno.lib_base.base.BaseViewModel

class UserInfoViewModel : BaseViewModel() {
    override fun refresh() {
    }
}
