package report

object ReportEvents {

    // extra value passed along with each report, keyed by event name
    var eventSources: Map<String, String> = mutableMapOf()

    //埋点事件
    const val launchPurchaseFlowEvent = "uac_launch_purchase_flow"
    const val showPurchaseEvent = "uac_show_purchase_2"
    const val realPurchaseEvent = "uac_real_purchase"
    const val purchaseEvent = "uac_purchase"
    const val payEvent = "uac_pay"

    const val iapEvent = "ud_iap"

    const val purchaseFlowEvent = "ud_purchase_flow"
    const val subEvent = "ud_sub"
    const val purchasePageEvent = "ud_purchase_page"
    const val funnelEvent = "ud_funnel"
}
