/*
 * Dialog offering cancel, import and export of the per-app proxy config. Import reads the first
 * clipboard item and hands it to AppProxyManager.importConfig; each result returns on the UI
 * thread, is forwarded to the callback set through setCallback, confirmed with a toast, and the
 * dialog closes. Export copies the string from exportConfig to the clipboard. The importing flag
 * blocks overlapping imports until a result arrives. Window placement is set in onActivityCreated,
 * once the dialog window exists.
 */
package com.ql.moe.free.vpn.common.appproxy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ql.moe.free.vpn.common.base.BaseDialogFragment;

import resources.R;

public class ProxyOptionDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private AppProxyManager.ConfigCallback callback;
    /**
     * Cleared on the callback's own thread before the UI work is posted.
     */
    private boolean importing;

    private void readArguments() {
        getArguments();
    }

    /**
     * Anchors the dialog to the bottom edge at full width, with a height that fits its content.
     */
    private void setupWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Takes only the first clip item; returns an empty string when there is no clipboard service,
     * no primary clip, no item or empty text.
     */
    private String readClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()
            && clipboardManager.getPrimaryClip().getItemCount() > 0) {
            String clipText = String.valueOf(clipboardManager.getPrimaryClip().getItemAt(0).getText());
            if (!TextUtils.isEmpty(clipText)) {
                return clipText;
            }
        }
        return "";
    }

    private void bindButtons(View rootView) {
        rootView.findViewById(R.id.rl_proxy_option_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.rl_proxy_option_import).setOnClickListener(this);
        rootView.findViewById(R.id.rl_proxy_option_output).setOnClickListener(this);
    }

    /**
     * Replaces the primary clip with plain text labelled "Proxy Config".
     */
    private void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Proxy Config", text);
        clipboardManager.setPrimaryClip(clip);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupWindow();
        View view = getView();
        // getView() returns the view inflated in onCreateView, so the buttons are bound after
        // inflation.
        bindButtons(view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_proxy_option_cancel) {
            this.dismiss();
        } else if (id == R.id.rl_proxy_option_import) {
            // import
            if (importing) {
                return;
            }
            // Set before the asynchronous import starts, so a second tap while it runs returns
            // above.
            importing = true;
            String clipboardText = readClipboard();
            // The clipboard text is passed on as is, even when empty, and importConfig decides
            // success or failure.
            AppProxyManager.importConfig(getContext(), clipboardText, new AppProxyManager.ConfigCallback() {
                @Override
                public void onFailure() {
                    importing = false;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The callback is optional; without one the dialog still shows its
                            // toast and closes.
                            if (callback != null) {
                                callback.onFailure();
                            }

                            Toast.makeText(getContext(), "Import Failed! Please Try Again.", Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    importing = false;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }

                            Toast.makeText(getContext(), "Import Successful", Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    });
                }

            });
        } else if (id == R.id.rl_proxy_option_output) {
            // export
            String exportString = AppProxyManager.exportConfig(getContext());
            // Export runs synchronously: the config string is copied, confirmed with a toast and
            // the dialog closes.
            copyToClipboard(exportString);
            Toast.makeText(getContext(), "copy success", Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No title and a transparent window background, so only the inflated layout is drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.dialog_proxy_option, container, false);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Should be set before show(); ProxyAppsActivity uses onSuccess to reload its list.
     */
    public void setCallback(AppProxyManager.ConfigCallback callback) {
        this.callback = callback;
    }
}
