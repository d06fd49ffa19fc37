package com.ql.moe.free.vpn.common.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row's holder; the parent is the list the row was created for.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView, ViewGroup parent) {
        super(itemView);
    }
}
