package com.seldeno.aggocr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** App-wide events, each posted as the time it happened. */
class AppViewModel : ViewModel() {
    val userChangeTime = MutableLiveData<Long>()
    val refreshTime = MutableLiveData<Long>()
    val paySuccessTime = MutableLiveData<Long>()
}
