/*
 * Binds a ServerGroup to a flag image and a description label. Flags are looked up by name as the
 * mipmap "flag_" plus the lowercased country code. The country "auto" gets a smart icon instead,
 * and flag_auto is used when no matching resource exists.
 */
package com.ql.moe.free.vpn.common.tool;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ql.moe.free.vpn.common.server.bean.ServerGroup;

import res.R;

public class ServerGroupUi {
    /**
     * Null views are skipped, but the group itself must not be null.
     */
    public static void bindGroup(@Nullable TextView description, @Nullable ImageView flagView, ServerGroup group) {
        setServerFlag(flagView, group.isoCode, group.type);
        setDescription(description, group.description);
    }

    public static void setFlag(ImageView imageView, String country) {
        if (imageView == null || TextUtils.isEmpty(country)) {
            return;
        }
        // Example: "US" looks up flag_us; getIdentifier returns 0 for an unknown name, and the
        // fallback below turns 0 into flag_auto.
        int res = imageView.getResources().getIdentifier("flag_" + country.toLowerCase(), "mipmap", imageView.getContext().getPackageName());
        if (TextUtils.equals(country.toLowerCase(), "auto")) {
            res = R.mipmap.ql_ic_servers_smart;
        }
        imageView.setImageResource(res == 0 ? R.mipmap.flag_auto : res);
    }

    public static void setServerFlag(ImageView imageView, String country, int smartType) {
        if (imageView == null || TextUtils.isEmpty(country)) {
            return;
        }
        // An ALL group always shows the smart icon, but an empty isoCode still returns early
        // before this check is reached.
        if (smartType == ServerGroup.SmartType.ALL) {
            imageView.setImageResource(R.mipmap.ql_ic_server_smart);
        } else {
            int res = imageView.getResources().getIdentifier("flag_" + country.toLowerCase(), "mipmap", imageView.getContext().getPackageName());
            if (TextUtils.equals(country.toLowerCase(), "auto")) {
                res = R.mipmap.ql_ic_server_smart;
            }
            imageView.setImageResource(res == 0 ? R.mipmap.flag_auto : res);
        }
    }

    private static void setDescription(@Nullable TextView description, String countryName) {
        if (description != null) {
            description.setText(countryName);
        }
    }
}
