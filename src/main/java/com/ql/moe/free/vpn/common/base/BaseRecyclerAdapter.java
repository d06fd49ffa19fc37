package com.ql.moe.free.vpn.common.base;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of one type; subclasses create and bind the rows with the inflater.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> items = new ArrayList<>();
    protected LayoutInflater inflater;

    public BaseRecyclerAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    /**
     * A null list shows nothing.
     */
    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
