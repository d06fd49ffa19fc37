/*
 * A callable that asks its CartSheet to handle the go-to-checkout action.
 */
package com.fentavio.storyly.storylypresenter.cart.sheet

internal class GoToCheckoutAction(private val sheet: CartSheet) : () -> Unit {
    override fun invoke() {
        sheet.handleAction(SheetAction.WithGoToCheckout)
    }
}
