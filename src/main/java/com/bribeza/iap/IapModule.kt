/*
 * Holds the module's name as a compile-time constant.
 */
package com.bribeza.iap

internal object IapModule {

    const val moduleName = "yolo_iap_base"
}
