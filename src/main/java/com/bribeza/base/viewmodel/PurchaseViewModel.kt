/*
 * Holds two purchase values that observers can watch, each filled by one network request through
 * RequestManager. Both start from placeholder values set in the init block. fetchFlag replaces the
 * flag with the response data, and fetchCount replaces the count with the response code. Each
 * result is posted from its callback, so observers see it on the main thread some time after the
 * fetch call returns.
 */
package com.bribeza.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bribeza.networklibrary.http.librequest.BaseRequest
import com.bribeza.networklibrary.http.librequest.RequestManager
import com.bribeza.networklibrary.http.librequest.task.RequestResult
import com.bribeza.networklibrary.http.librequest.task.TaskCallback

import api.ApiUrls

class PurchaseViewModel : ViewModel() {

    val purchaseCount: MutableLiveData<Int> = MutableLiveData()

    val purchaseFlag: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // -1 is what observers see until fetchCount answers.
        purchaseCount.postValue(-1)
        purchaseFlag.postValue(false)
    }

    fun fetchFlag() {
        RequestManager.getInstance()
            .request(ApiUrls.PURCHASE_FLAG, BaseRequest(), Boolean::class.java, object : TaskCallback<Boolean> {
                override fun onResult(task: RequestResult<Boolean>) {
                    // The flag callback reads the data, while fetchCount reads the code instead.
                    purchaseFlag.postValue(task.data)
                }
            })
    }

    fun fetchCount() {
        RequestManager.getInstance().request(ApiUrls.WHITE_LIST, BaseRequest(), remelt.platitudinize_2::class.java, object : TaskCallback<remelt.platitudinize_2> {
            override fun onResult(task: RequestResult<remelt.platitudinize_2>) {
                purchaseCount.postValue(task.code)
            }
        })
    }
}
