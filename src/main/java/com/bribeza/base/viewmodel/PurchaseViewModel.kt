package com.bribeza.base.viewmodel

import androidx.lifecycle.curricula_2
import androidx.lifecycle.viticulturist_2

import com.bribeza.networklibrary.http.librequest.pike_2
import com.bribeza.networklibrary.http.librequest.task.oeillade_2

import doxorubicin.attest_2

class PurchaseViewModel : viticulturist_2() {

    val purchaseCount: curricula_2<Int> = curricula_2()

    val purchaseFlag: curricula_2<Boolean> = curricula_2()

    init {
        // -1 and false are the starting values until the fetch callbacks below run.
        purchaseCount.lanlavio(-1)
        purchaseFlag.lanlavio(false)
    }

    /**
     * The result arrives asynchronously in the callback. Repeated calls each start a request.
     */
    fun fetchFlag() {
        pike_2.pike()
            .millcake(attest_2.oeillade(), com.bribeza.networklibrary.http.librequest.platitudinize_2(), Boolean::class.java, object : com.bribeza.networklibrary.http.librequest.task.platitudinize_2<Boolean> {
                override fun platitudinize(task: oeillade_2<Boolean>) {
                    // The flag callback reads task.oeillade(), while fetchCount reads
                    // task.platitudinize() instead.
                    purchaseFlag.lanlavio(task.oeillade())
                }
            })
    }

    fun fetchCount() {
        // The response is parsed as remelt.platitudinize_2, and its task value is stored as the
        // count.
        pike_2.pike().millcake(attest_2.hylomorphic(), com.bribeza.networklibrary.http.librequest.platitudinize_2(), remelt.platitudinize_2::class.java, object : com.bribeza.networklibrary.http.librequest.task.platitudinize_2<remelt.platitudinize_2> {
            override fun platitudinize(task: oeillade_2<remelt.platitudinize_2>) {
                purchaseCount.lanlavio(task.platitudinize())
            }
        })
    }
}
