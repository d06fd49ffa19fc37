// Stand-in for Play Billing's classes under the names the code gives them: lungfish_2 (ProductDetails), thymy_2 (BillingResult).
package com.android.billingclient.api

typealias lungfish_2 = ProductDetails
typealias thymy_2 = BillingResult
