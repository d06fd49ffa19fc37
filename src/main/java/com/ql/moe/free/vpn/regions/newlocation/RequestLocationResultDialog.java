/*
 * Confirmation dialog that shows the name of the region just requested and closes on its OK
 * button. The name travels through the fragment arguments: the one-argument constructor stores it,
 * onCreate reads it back, and setupViews puts it in the TextView once the activity is created. The
 * window is 80% of the screen width and as tall as its content.
 */
package com.ql.moe.free.vpn.regions.newlocation;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ql.moe.free.vpn.R;

public class RequestLocationResultDialog extends DialogFragment {

    public static final String TAG = "tag_for_" + RequestLocationResultDialog.class.getSimpleName();

    private String regionName;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; in that
     * case the name comes only from the arguments.
     */
    public RequestLocationResultDialog() {
    }

    public RequestLocationResultDialog(String regionName) {
        // Also kept in the arguments, so a recreated dialog shows the same name.
        this.regionName = regionName;
        Bundle args = new Bundle();
        args.putString("region_name", regionName);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, because requireArguments throws without them. An instance
        // made with the empty constructor needs arguments set before it is created.
        regionName = requireArguments().getString("region_name");
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_request_location_result, container);
        // Clears the window's default background so that only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();

        setupViews(view);
        configureWindow();
    }

    private void setupViews(View view) {
        TextView regionNameTv = view.findViewById(R.id.request_new_location_result_region_name_tv);
        regionNameTv.setText(regionName);

        View okBtnView = view.findViewById(R.id.request_new_location_result_ok_btn);
        okBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button only closes the dialog; nothing else is done with the result.
                dismiss();
            }
        });
    }

    private void configureWindow() {
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams parameters = window.getAttributes();
        parameters.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        parameters.gravity = Gravity.CENTER;
        // For example, a 1080 px wide screen gives a width of 864 px.
        parameters.width = dm.widthPixels * 8 / 10;
        // Unlike the list dialog, the height follows the content instead of a share of the screen.
        parameters.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(parameters);
    }

    public static void showDialog(FragmentManager fm, String regionName) {
        RequestLocationResultDialog dialog = new RequestLocationResultDialog(regionName);
        // showNow adds the fragment synchronously before returning.
        dialog.showNow(fm, TAG);
    }
}
