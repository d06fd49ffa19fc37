package com.bribeza.networklibrary.common.model

/**
 * The two HTTP configurations of the bundled config file: business and common.
 */
class HttpConfig(
    var httpBusiness: HttpConfigModel = HttpConfigModel(),
    var httpCommon: HttpConfigModel = HttpConfigModel()
)
