package com.ql.moe.free.vpn.drawer.adapter;

/**
 * The drawer's click contract: the listener gets the clicked item's code.
 */
public class DrawerMenu {
    public interface OnItemClickListener {
        void onItemClick(int item);
    }
}
