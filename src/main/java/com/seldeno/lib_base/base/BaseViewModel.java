/*
 * Gives each subclass its runtime class name as TAG, a no-op refresh hook, and LiveData holders
 * for an Exception and an ApiResult.
 */
package com.seldeno.lib_base.base;

import api.ApiResult;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

    public final String className = getClass().getName();
    public final String TAG = className;

    public void refresh() {}

    public final MutableLiveData<Exception> exception = new MutableLiveData<>();

    public final MutableLiveData<ApiResult<?>> result = new MutableLiveData<>();

}
