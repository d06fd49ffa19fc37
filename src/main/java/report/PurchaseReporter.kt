/*
 * Turns in-app purchase steps into analytics events by packing the action code, product, token,
 * order and error fields into a Bundle and passing it to EventReporter.report. Most wrappers take
 * a purchaseType and map it to one of a pair of action codes: a 2xx code when it is "new" and a
 * 3xx code otherwise. Most of them then delegate to reportPurchaseFlow, which sends the
 * ud_purchase_flow event. reportPayError fills the same keys itself but sends them as
 * ud_pay_gp_error_info. PurchaseAction supplies the codes and ReportKey the Bundle keys.
 */
package report

import android.content.Context
import android.os.Bundle

import com.blankj.utilcode.util.StringUtils

internal object PurchaseReporter {
    /**
     * These are the numeric codes written under purchase_action. The wrappers below pair them as
     * "new" and other variants, for example 230 with 310, 240 with 320 and 250 with 330.
     */
    object PurchaseAction {
        const val action111 = 111

        const val action112 = 112

        const val action201 = 201

        const val action202 = 202

        const val action200 = 200

        const val action210 = 210

        /**
         * Sent by reportAction221 on its "new" branch; its other branch uses action302.
         */
        const val restoreLaunch = 221

        const val action222 = 222

        const val action223 = 223

        const val action232 = 232

        const val action231 = 231

        const val action230 = 230

        const val action240 = 240

        const val action242 = 242

        const val action241 = 241

        const val action252 = 252

        const val action250 = 250

        const val action251 = 251

        const val action301 = 301

        const val action300 = 300

        const val action310 = 310

        const val action321 = 321

        const val action330 = 330

        const val action322 = 322

        const val action320 = 320

        const val action311 = 311

        const val action212 = 212

        const val action332 = 332

        const val action331 = 331

        const val action211 = 211

        const val action302 = 302

        const val action304 = 304

        const val action303 = 303

        const val action312 = 312

        const val action110 = 110

        const val action120 = 120
    }

    /**
     * These Bundle keys are shared by reportPurchaseFlow and reportPayError, so both events carry
     * the same field names.
     */
    object ReportKey {
        //操作行为
        const val purchaseAction = "purchase_action"

        const val productType = "product_type"

        //商品
        const val productId = "product_id"

        const val purchaseErrorMsg = "purchase_error_msg"

        /**
         * Holds the integer error code. The success-path wrappers pass 0 here and an empty string
         * for the message.
         */
        const val purchaseError = "purchase_error"

        const val purchaseToken1 = "purchase_token_1"

        const val purchaseToken2 = "purchase_token_2"

        //订单Id
        const val orderId = "order_id"
    }


    /**
     * Every parameter is written into the Bundle, and nulls are stored as null entries. The token
     * is the exception: it is either split or left out. The Bundle then goes to both analytics
     * backends through EventReporter.report.
     */
    private fun reportPurchaseFlow(
        context: Context,
        purchaseAction: Int,
        productType: String?, productId: String?,
        purchaseToken: String?, orderId: String?, errCode: Int, errInfo: String?
    ) {
        val values = Bundle().apply {
            putInt(ReportKey.purchaseAction, purchaseAction)
            putString(ReportKey.productType, productType)
            putString(ReportKey.productId, productId)
            // Token keys are written only when StringUtils.isEmpty(purchaseToken) is false.
            // Otherwise both token keys are left out of the Bundle.
            if (!StringUtils.isEmpty(purchaseToken)) {
                // the token is reported in two halves
                putString(
                    ReportKey.purchaseToken1,
                    purchaseToken?.substring(0, purchaseToken.length / 2)
                )
                // The split point is length / 2 with integer division, so a 7-character token goes
                // out as 3 characters under purchase_token_1 and 4 under purchase_token_2.
                putString(
                    ReportKey.purchaseToken2,
                    purchaseToken?.substring(purchaseToken.length / 2)
                )
            }
            putString(ReportKey.orderId, orderId)
            putInt(ReportKey.purchaseError, errCode)
            putString(ReportKey.purchaseErrorMsg, errInfo)
        }
        // The source argument is looked up in eventSources under ud_purchase_flow and falls back
        // to an empty string when that key has no entry.
        EventReporter.report(
            context,
            ReportEvents.purchaseFlowEvent, values,
            ReportEvents.eventSources[ReportEvents.purchaseFlowEvent] ?: ""
        )
    }


    /**
     * Reports action250 on the "new" branch and action330 otherwise, both with error code 0 and an
     * empty message.
     */
    fun reportAction250(
        context: Context,
        productType: String, productId: String?,
        purchaseToken: String?, orderId: String?, purchaseType: String
    ) {
        if (purchaseType === "new") {
            reportPurchaseFlow(
                context,
                PurchaseAction.action250,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            reportPurchaseFlow(
                context,
                PurchaseAction.action330,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )

        }
    }

    /**
     * Chooses action232 for "new" and action312 otherwise. It fills the same keys as
     * reportPurchaseFlow, including the caller's error code and message, and sends them as
     * ud_pay_gp_error_info instead of the purchase-flow event.
     */
    fun reportPayError(
        context: Context, productType: String?,
        productId: String?, purchaseToken: String?, orderId: String?,
        errCode: Int, errInfo: String?, purchaseType: String
    ) {
        val purchaseAction = if (purchaseType === "new") {
           PurchaseAction.action232
        } else {
            PurchaseAction.action312
        }

        val bundle = Bundle()
        bundle.putInt(ReportKey.purchaseAction, purchaseAction)
        bundle.putString(ReportKey.productType, productType)
        bundle.putString(ReportKey.productId, productId)
        // Follows the same token rule as reportPurchaseFlow: a null or empty token leaves out both
        // halves, while a 10-character token goes out as two 5-character parts.
        if (!StringUtils.isEmpty(purchaseToken)) {
            bundle.putString(
                ReportKey.purchaseToken1,
                purchaseToken?.substring(0, purchaseToken.length / 2)
            )
            bundle.putString(ReportKey.purchaseToken2, purchaseToken?.substring(purchaseToken.length / 2))
        }
        bundle.putString(ReportKey.orderId, orderId)
        bundle.putInt(ReportKey.purchaseError, errCode)
        bundle.putString(ReportKey.purchaseErrorMsg, errInfo)

        // The source is passed here as an empty string rather than looked up in eventSources.
        EventReporter.report(
            context,
            "ud_pay_gp_error_info",
            bundle,
            ""
        )
    }

    /**
     * Reports restoreLaunch (221) on the "new" branch and action302 otherwise, both as success
     * entries with error code 0.
     */
    fun reportAction221(
        context: Context, productType: String,
        productId: String?, purchaseToken: String?, orderId: String?, purchaseType: String
    ) {
        if (purchaseType === "new") {
            reportPurchaseFlow(
                context,
                PurchaseAction.restoreLaunch,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            reportPurchaseFlow(
                context,
                PurchaseAction.action302,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Unlike most wrappers, this one accepts a nullable productType; the "new" branch sends
     * action231 and the other branch sends action311.
     */
    fun reportAction231(
        context: Context, productType: String?,
        productId: String?, purchaseToken: String?, orderId: String?, purchaseType: String
    ) {
        if (purchaseType === "new") {
            reportPurchaseFlow(
                context, PurchaseAction.action231,
                productType, productId, purchaseToken, orderId, 0, ""
            )
        } else {
            reportPurchaseFlow(
                context, PurchaseAction.action311,
                productType, productId, purchaseToken, orderId, 0, ""
            )
        }
    }

    /**
     * The action code is picked first, 240 for "new" and 320 otherwise, so a single
     * reportPurchaseFlow call covers both cases.
     */
    fun reportAction240(
        context: Context, productType: String,
        productId: String?, purchaseToken: String?, orderId: String?, purchaseType: String
    ) {
        val purchaseAction =
            if (purchaseType === "new") PurchaseAction.action240 else PurchaseAction.action320
        reportPurchaseFlow(
            context, purchaseAction,
            productType, productId, purchaseToken, orderId,
            0, ""
        )
    }

    /**
     * Maps "new" to action230 and any other purchaseType to action310, with no error fields.
     */
    fun reportAction230(
        context: Context, productType: String, productId: String?,
        purchaseToken: String?, orderId: String?, purchaseType: String
    ) {
        if (purchaseType === "new") {
            reportPurchaseFlow(
                context,
                PurchaseAction.action230,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            reportPurchaseFlow(
                context,
                PurchaseAction.action310,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * On the "new" branch the caller's error code and message are forwarded with action242; the
     * other branch sends action322 with error code 0 and an empty message.
     */
    fun reportAction242(
        context: Context, productType: String, productId: String?, purchaseToken: String?,
        orderId: String?, errCode: Int, errInfo: String?, purchaseType: String
    ) {
        if (purchaseType === "new") {
            reportPurchaseFlow(
                context,
                PurchaseAction.action242,
                productType,
                productId,
                purchaseToken,
                orderId,
                errCode,
                errInfo
            )
        } else {
            reportPurchaseFlow(
                context,
                PurchaseAction.action322,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )

        }
    }

    /**
     * Maps "new" to action241 and other types to action321, with error code 0 and an empty
     * message.
     */
    fun reportAction241(
        context: Context, productType: String, productId: String?, purchaseToken: String?,
        orderId: String?, purchaseType: String
    ) {
        if (purchaseType === "new") {
            reportPurchaseFlow(
                context,
                PurchaseAction.action241,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            reportPurchaseFlow(
                context,
                PurchaseAction.action321,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )

        }
    }

    /**
     * Has the same shape as reportAction242: "new" forwards errCode and errInfo under action252,
     * while other types send action332 with 0 and an empty message.
     */
    fun reportPurchaseRetry(
        context: Context, productType: String, productId: String?, purchaseToken: String?,
        orderId: String?, errCode: Int, errInfo: String?, purchaseType: String
    ) {
        if (purchaseType === "new") {
            reportPurchaseFlow(
                context,
                PurchaseAction.action252,
                productType,
                productId,
                purchaseToken,
                orderId,
                errCode,
                errInfo
            )
        } else {
            reportPurchaseFlow(
                context,
                PurchaseAction.action332,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )

        }
    }

    /**
     * Maps "new" to action251 and other types to action331, both as success entries.
     */
    fun reportAction251(
        context: Context, productType: String, productId: String?, purchaseToken: String?,
        orderId: String?, purchaseType: String
    ) {
        if (purchaseType === "new") {
            reportPurchaseFlow(
                context,
                PurchaseAction.action251,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            reportPurchaseFlow(
                context,
                PurchaseAction.action331,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Sends action300 with an empty product id, token and order id. StringUtils.isEmpty returns
     * true for the empty token, so no token keys are written.
     */
    fun reportAction300(
        context: Context, productType: String
    ) {
        reportPurchaseFlow(
            context,
            PurchaseAction.action300,
            productType,
            "",
            "",
            "",
            0,
            ""
        )
    }

    /**
     * Takes no purchaseType and always reports action222, forwarding the given product, token,
     * order, error code and message.
     */
    fun reportAction222(
        context: Context, productType: String, productId: String?, purchaseToken: String?,
        orderId: String?, errCode: Int, errInfo: String?
    ) {
        reportPurchaseFlow(
            context,
            PurchaseAction.action222,
            productType,
            productId,
            purchaseToken,
            orderId,
            errCode,
            errInfo
        )
    }

    fun reportPurchaseCallback(
        context: Context, errCode: Int, productId: String?,
        purchaseToken: String?
    ) {
    }

    fun reportBillingInitState(
        context: Context, productType: String, productId: String?,
        errCode: Int, errInfo: String?
    ) {
    }

    fun reportRechargeScene(
        context: Context, productType: String,
        productId: String?
    ) {
    }

    fun reportPurchaseScene(
        context: Context, productType: String
    ) {
    }

    fun reportRestoreResult(
        context: Context, errCode: Int,
        purchaseErrorMsg: String
    ) {
    }

    fun reportResumeResult(
        context: Context,
        errCode: Int, purchaseErrorMsg: String
    ) {
    }

    fun reportPageClick(
        context: Context, productType: String, source: String?
    ) {
    }

    fun reportResume(
        context: Context,
    ) {
    }

    fun reportRestore(
        context: Context,
    ) {
    }

    fun reportRestoreFailed(
        context: Context, productType: String, productId: String?, errCode: Int,
        errInfo: String?
    ) {
    }

    fun reportProductShown(
        context: Context, productType: String, productId: String?
    ) {
    }

    fun reportPurchaseCanceled(
        context: Context, productType: String,
        productId: String?, purchaseToken: String?, orderId: String?, purchaseType: String
    ) {
    }

    fun reportProductClick(
        context: Context, productType: String, productId: String
    ) {
    }
}
