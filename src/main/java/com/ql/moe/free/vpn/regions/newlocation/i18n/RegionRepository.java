/*
 * Loads the region list from a raw XML resource, looks up each name in the localized string
 * resources, and keeps the result in memory. fetchRegions returns the cached list at once if it is
 * filled. Otherwise it parses on a background executor, and either way the result goes to the
 * callback through TaskResultDispatcher. parseRegions parses again when the cache is empty or
 * forceLoad is set, then replaces the cache contents. The regions list is the shared state, and
 * every read or write of it in this class holds its lock.
 */
package com.ql.moe.free.vpn.regions.newlocation.i18n;

import android.content.Context;
import android.content.res.Resources;
import android.util.Xml;

import androidx.annotation.NonNull;
import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

import com.ql.moe.free.vpn.R;
import com.bribeza.base.localization.LocaleHelper;
import com.bribeza.base.util.ThreadUtils;
import com.bribeza.networklibrary.http.librequest.task.RequestResult;
import com.bribeza.networklibrary.http.librequest.task.TaskCallback;
import com.bribeza.networklibrary.http.librequest.task.TaskResultDispatcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class RegionRepository {

    /**
     * This list object is never replaced, only cleared and refilled, which lets it serve as the
     * lock.
     */
    private List<Region> regions = new ArrayList<>();

    public static RegionRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @AnyThread
    public void fetchRegions(Context context, @NonNull final TaskCallback<List<Region>> resultCallback) {
        final RequestResult<List<Region>> result = new RequestResult<>();
        // Both paths report success; the data is whatever list the parse produced, which may be
        // empty.
        result.setSuccess(true);
        synchronized (regions) {
            if (!regions.isEmpty()) {
                // Hands out the cached list itself. A later forced parse clears and refills that
                // same object while callers may still hold it.
                result.setData(regions);
                TaskResultDispatcher.dispatch(result, resultCallback);
                return;
            }
        }

        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                result.setData(loadCachedRegions(context));
                TaskResultDispatcher.dispatch(result, resultCallback);
            }
        });
    }

    @NonNull
    @WorkerThread
    private List<Region> loadCachedRegions(Context context) {
        return parseRegions(context, false);
    }

    @NonNull
    @WorkerThread
    public List<Region> parseRegions(Context context, boolean forceLoad) {
        synchronized (regions) {
            // forceLoad skips the cache and always parses again.
            if (!regions.isEmpty() && !forceLoad) {
                return regions;
            }
        }

        // Names are looked up in the Resources object this call returns, not in the context's own
        // resources.
        Resources localizationR = LocaleHelper.updateResources(context);
        InputStream inputStream = localizationR.openRawResource(R.raw.regions);
        String packageName = context.getPackageName();
        XmlPullParser parser = Xml.newPullParser();
        List<Region> regionList = new ArrayList<>();
        try {

            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(inputStream, null);

            int eventType;
            while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("region")) {
                        // Attributes are read by position: the first is the code, the second the
                        // id. A region element with "fr" then "33" gives the string resource named
                        // fr, the code "FR" and the id 33.
                        String code = parser.getAttributeValue(0);
                        // getIdentifier returns 0 when no string is named after the code.
                        // getText(0) then throws, the catch below ends the loop, and only the
                        // regions read so far are kept.
                        int stringId = localizationR.getIdentifier(code, "string", packageName);
                        String name = localizationR.getText(stringId).toString();
                        int id = Integer.valueOf(parser.getAttributeValue(1));
                        Region region = new Region(code, name, id);
                        regionList.add(region);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }

        synchronized (regions) {
            // The cache is replaced even when the result is empty, so the next fetchRegions call
            // parses again.
            regions.clear();
            regions.addAll(regionList);
            // Returns the local list, a different object from the cache, while later cached calls
            // return the shared regions list.
            return regionList;
        }
    }

    /**
     * Holder idiom: INSTANCE is created once, lazily and thread-safely, when getInstance first
     * loads this class.
     */
    private static class InstanceHolder {
        private static final RegionRepository INSTANCE = new RegionRepository();
    }

}
