/*
 * Feeds a RecyclerView of drawer menu rows from a list of integer codes; each code picks a title,
 * an icon and, for code 0, a highlight color. onBindViewHolder stores the row's code as the item
 * view's tag. Binding and click handling both read the code back from that tag, not from the
 * position. Clicks forward the code to an optional listener. The context is captured from the
 * first parent in onCreateViewHolder and is used for every later resource lookup.
 */
package com.ql.moe.free.vpn.drawer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ql.moe.free.vpn.R;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {

    /**
     * Codes 0 to 6 select a row. With any other code, the row keeps the title and icon its
     * recycled view last had, and only the color is reset.
     */
    private List<Integer> items = new ArrayList<>();
    /**
     * Null until the first view holder is created; RecyclerView creates a holder before any bind,
     * so bindItem always sees it set.
     */
    private Context context;
    /**
     * Optional; while it is null, a click on a row does nothing.
     */
    private DrawerMenu.OnItemClickListener listener;

    class DrawerViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView titleView;


        DrawerViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_drawer_item);
            titleView = itemView.findViewById(R.id.tv_drawer_item);
        }
    }

    private void bindItem(DrawerViewHolder holder){
        // Unboxes the Integer tag that onBindViewHolder sets, so the tag must be set before this
        // runs, as it is in onBindViewHolder.
        int tag = (int)(holder.itemView.getTag());
        // A recycled row starts from the plain title color; only code 0 sets its own.
        holder.titleView.setTextColor(context.getResources().getColor(R.color.text_secondary));
        switch (tag) {
            case 0:
                holder.titleView.setText(context.getResources().getText(R.string.drawer_upgrade_to_vip));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_FFBB25));
                holder.iconView.setImageResource(R.mipmap.ql_ic_home_vip_icon);
                break;
            case 1:
                holder.titleView.setText(context.getResources().getText(R.string.drawer_apps_using_vpn));
                holder.iconView.setImageResource(R.mipmap.ql_ic_side_proxy);
                break;
            case 2:
                holder.titleView.setText(context.getResources().getText(R.string.drawer_feedback));
                holder.iconView.setImageResource(R.mipmap.ql_ic_side_feedback);
                break;
            case 3:
                holder.titleView.setText(context.getResources().getText(R.string.drawer_rate_us));
                holder.iconView.setImageResource(R.mipmap.ql_ic_side_rate);
                break;
            case 4:
                holder.titleView.setText(context.getResources().getText(R.string.drawer_share));
                holder.iconView.setImageResource(R.mipmap.ql_ic_side_share);
                break;
            case 5:
                holder.titleView.setText(context.getResources().getText(R.string.drawer_faq));
                holder.iconView.setImageResource(R.mipmap.ql_ic_side_faq);
                break;
            case 6:
                holder.titleView.setText(context.getResources().getText(R.string.drawer_about));
                holder.iconView.setImageResource(R.mipmap.ql_ic_side_about);
                break;
            default:
                break;
        }
    }

    /**
     * Reports the code held in the tag rather than the adapter position, so a click gives the code
     * last bound to this row.
     */
    private void notifyItemClicked(DrawerViewHolder holder) {
        if (listener != null) {
            listener.onItemClick((Integer)holder.itemView.getTag());
        }
    }

    @NonNull
    @Override
    public DrawerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // Passes false for attachToRoot because the RecyclerView attaches each row itself; the
        // parent is still passed so the layout params of the row root apply.
        return new DrawerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer, parent, false));
    }

    public void setListener(DrawerMenu.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes show up in the next
     * count or bind.
     */
    public void setItems(List<Integer> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull final DrawerViewHolder holder, int position) {
        // The tag must be set before bindItem, which reads it. Each bind installs a fresh
        // listener, but that listener reads the tag at click time, so a recycled row reports its
        // current code.
        holder.itemView.setTag(items.get(position));
        bindItem(holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemClicked(holder);
            }
        });
    }
}
