/*
 * Dialog that lets the user search for and pick a region to request. Once the activity is created,
 * it attaches a LocationListAdapter to the list and loads regions asynchronously from
 * RegionRepository. It reruns the adapter's filter each time the search text changes. Picking a
 * row dismisses this dialog and opens RequestLocationResultDialog with the chosen name.
 */
package com.ql.moe.free.vpn.regions.newlocation;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.common.base.BaseDialogFragment;
import com.ql.moe.free.vpn.regions.newlocation.i18n.Region;
import com.ql.moe.free.vpn.regions.newlocation.i18n.RegionRepository;
import com.bribeza.networklibrary.http.librequest.task.TaskCallback;
import com.bribeza.networklibrary.http.librequest.task.RequestResult;

import java.util.List;

public class RequestLocationDialog extends BaseDialogFragment {
    /**
     * Tag passed to showNow, which gives "tag_for_RequestLocationDialog".
     */
    public static final String TAG = "tag_for_" + RequestLocationDialog.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_request_location, container);
        // Clears the window's default background so that only the inflated layout's own drawing
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs here because getView() already returns the inflated view and getActivity() is
        // available for measuring the screen.
        View view = getView();
        setupViews(view);
        configureWindow();
    }

    private void setupViews(View view) {
        RecyclerView regionList = view.findViewById(R.id.request_new_location_list);
        regionList.setHasFixedSize(true);

        LocationListAdapter adapter = new LocationListAdapter(getActivity(), new LocationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String regionName) {
                // This dialog is dismissed first. The result dialog goes into the parent fragment
                // manager, the same one that holds this dialog.
                dismiss();
                RequestLocationResultDialog.showDialog(getParentFragmentManager(), regionName);
            }
        });

        regionList.setAdapter(adapter);
        regionList.setLayoutManager(new LinearLayoutManager(getContext()));

        RegionRepository.getInstance().fetchRegions(getContext(), new TaskCallback<List<Region>>() {
            @Override
            public void onResult(@NonNull RequestResult<List<Region>> result) {

                // Only a successful result fills the adapter; otherwise the list stays empty.
                if (result != null && result.isSuccess()) {
                    adapter.setData(result.getData());
                    // Needed because setData does not notify the RecyclerView itself.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        EditText searchTextEt = view.findViewById(R.id.search_region_et);
        searchTextEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters with the whole current text. Android's Filter drops a pending
                // request that has not yet run when a newer one arrives.
                adapter.getFilter().filter(s.toString());
            }
        });
    }

    private void configureWindow() {
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams parameters = window.getAttributes();
        // The window is not resized when the keyboard opens for the search field.
        parameters.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        parameters.gravity = Gravity.CENTER;
        // The multiplication happens before the integer division. For a 1080 x 2340 screen the
        // dialog is 864 px wide and 2106 px high.
        parameters.width = dm.widthPixels * 8 / 10;
        parameters.height = dm.heightPixels * 9 / 10;
        window.setAttributes(parameters);
    }

    public static void show(FragmentManager fm) {
        RequestLocationDialog dialog = new RequestLocationDialog();
        // showNow commits at once, so the fragment is added before this method returns.
        dialog.showNow(fm, TAG);
    }
}
