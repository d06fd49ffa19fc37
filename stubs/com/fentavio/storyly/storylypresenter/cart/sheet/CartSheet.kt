// Stand-in for the story SDK's cart sheet: hands each action to its owner.
package com.fentavio.storyly.storylypresenter.cart.sheet

internal class CartSheet(private val onAction: (SheetAction) -> Unit) {
    fun handleAction(action: SheetAction) = onAction(action)
}

internal sealed class SheetAction {
    object WithGoToCheckout : SheetAction()
}
