/*
 * Builds the fixed list of eight FAQ entries from string resources, filling format arguments with
 * the app name or a contact address.
 */
package com.ql.moe.free.vpn.common.more.faq;

import android.content.Context;
import android.content.res.Resources;

import resources.R;

import java.util.ArrayList;
import java.util.List;

public class FaqItems {

    public static List<FaqItem> createItems(Context context) {
        // A null context yields null rather than an empty list, so callers must check before use.
        if (context == null) {
            return null;
        }
        Resources res = context.getResources();

        String appName = res.getString(R.string.app_name_str);
        List<FaqItem> faqItemList = new ArrayList<>();

        // Order matters: FaqAdapter assigns icons by index, so entry i gets the i-th icon.
        faqItemList.add(new FaqItem(res.getString(R.string.question_id_1),
                res.getString(R.string.answer_id_1)));

        faqItemList.add(new FaqItem(res.getString(R.string.question_id_2, appName),
                res.getString(R.string.answer_id_2, appName)));

        faqItemList.add(new FaqItem(res.getString(R.string.question_id_3, appName),
                res.getString(R.string.answer_id_3, appName)));

        // This answer's format string takes the app name twice.
        faqItemList.add(new FaqItem(res.getString(R.string.question_id_4, appName),
                res.getString(R.string.answer_id_4, appName, appName)));

        // Entries 5 and 7 fill their answer with the contact address instead of the app name.
        faqItemList.add(new FaqItem(res.getString(R.string.question_id_5),
                res.getString(R.string.answer_id_5, "feedback@contact.example")));

        faqItemList.add(new FaqItem(res.getString(R.string.question_id_6, appName),
                res.getString(R.string.answer_id_6, appName)));

        faqItemList.add(new FaqItem(res.getString(R.string.question_id_7, appName),
                res.getString(R.string.answer_id_7, "feedback@contact.example")));

        faqItemList.add(new FaqItem(res.getString(R.string.question_id_8),
                res.getString(R.string.answer_id_8)));

        return faqItemList;

    }
}
