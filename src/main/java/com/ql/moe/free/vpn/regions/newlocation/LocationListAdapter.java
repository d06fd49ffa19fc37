/*
 * Shows a searchable list of regions in a RecyclerView and reports which one the user taps.
 * setData points both the full list and the shown list at the same list. getFilter builds a subset
 * by case-insensitive name match off the main thread and swaps it in through publishResults.
 * Tapping a row sends a request carrying that region's code and then passes the region's name to
 * the OnItemClickListener.
 */
package com.ql.moe.free.vpn.regions.newlocation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;
import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.regions.newlocation.i18n.Region;
import com.bribeza.networklibrary.http.librequest.BaseRequest;
import com.bribeza.networklibrary.http.librequest.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.RegionViewHolder> implements Filterable {

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * The list actually shown, read by getItemCount and onBindViewHolder. After setData, or after
     * filtering with an empty query, it is the same object as mSourceRegions.
     */
    private List<Region> mFilterRegions;
    /**
     * The full list that filtering searches. It starts empty, so a filter run before setData
     * yields no rows.
     */
    private List<Region> mSourceRegions = new ArrayList<>();

    public LocationListAdapter(Context context, OnItemClickListener onItemClickListener) {
        mFilterRegions = new ArrayList<>();
        mContext = context;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String query = charSequence.toString();
                // Runs on a worker thread: the shown list changes only in publishResults.
                List<Region> filtered;
                // An empty query returns the source list itself rather than a copy, so every
                // region shows again.
                if (query.isEmpty()) {
                    filtered = mSourceRegions;
                } else {
                    List<Region> filteredList = new ArrayList<>();
                    for (Region region : mSourceRegions) {
                        // Both sides are trimmed and lower-cased. For example, the query "  FRA "
                        // becomes "fra", which is found inside "france", so a region named
                        // "France" is kept.
                        if (region.getName().trim().toLowerCase().contains(query.trim().toLowerCase())) {
                            filteredList.add(region);
                        }
                    }

                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread. Replacing the list and then calling
                // notifyDataSetChanged redraws every row against the new subset.
                mFilterRegions = (ArrayList<Region>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return mFilterRegions.size();
    }

    /**
     * setData does not notify the RecyclerView, so the caller must call notifyDataSetChanged
     * afterwards, as RequestLocationDialog does.
     */
    public void setData(List<Region> regions) {
        mSourceRegions = regions;
        mFilterRegions = mSourceRegions;
    }

    @Override
    public void onBindViewHolder(@NonNull RegionViewHolder holder, int position) {
        Region region = mFilterRegions.get(position);
        // A null entry leaves this row unbound.
        if (null == region) {
            return;
        }
        holder.regionNameTv.setText(region.getName());
        // A new listener is made on each bind, and it captures the region at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegionRequest request = new RegionRequest();
                // The code was upper-cased by Region.setCode, and it is serialized under the key
                // "want" by RegionRequest.
                request.regionCode = region.getCode();
                // The listener runs right after the request is handed to RequestManager. The
                // request's outcome is not checked here.
                RequestManager.getInstance().request(api.ApiUrls.WANT_LOCATION, request, RegionRequest.class, null);

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(region.getName());
                }

            }
        });
    }

    @NonNull
    @Override
    public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item_reqest_new_location, parent, false);
        return new RegionViewHolder(itemView);
    }

    /**
     * Request body sent by RequestManager; its only added field goes out under the JSON key "want"
     * through Gson's SerializedName.
     */
    private class RegionRequest extends BaseRequest {
        @SerializedName("want")
        public String regionCode;
    }

    /**
     * Receives only the display name of the tapped region, not its code or id.
     */
    public interface OnItemClickListener {
        public void onItemClick(String regionName);
    }

    /**
     * Caches the name TextView so that binding a row does not search the view tree each time.
     */
    public class RegionViewHolder extends RecyclerView.ViewHolder {
        public TextView regionNameTv;

        public RegionViewHolder(@NonNull View itemView) {
            super(itemView);
            regionNameTv = itemView.findViewById(R.id.request_new_location_item_region_name_tv);
        }
    }
}
