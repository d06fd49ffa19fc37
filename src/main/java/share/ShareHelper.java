/*
 * Turns a tapped invite item into a share action. share builds the invite link, formats it into a
 * string resource, and then routes on the item's package name: copy to the clipboard, a chooser of
 * all send targets, the default SMS app, one of three fixed messaging packages, or a launch pinned
 * to the item's ResolveInfo. The image-capable helpers first store the bitmap in the media store
 * and fall back to plain text. A static list of result callbacks can be added to and removed from.
 * shareInProgress is set while shareViaChooser runs, and any call that enters during that time
 * returns at once.
 */
package share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.R;

public class ShareHelper {

    public static final String PATH_SEPARATOR = "/";

    /**
     * URI 前缀
     */
    public static final String RESOURCE_URI_PREFIX = "android.resource://";

    /**
     * When an item's package name equals this value, share opens the chooser instead of a real
     * package. COPY_LINK_TYPE routes to the clipboard in the same way.
     */
    public static final String MORE_TYPE = "more";

    public static final String COPY_LINK_TYPE = "copy";

    /**
     * shareToTarget matches this against the item's package name and then checks the resolved
     * package against MAIL_PACKAGES.
     */
    public static final String MAIL_TYPE = "mail";

    /**
     * shareViaSms acts only on this value and does nothing for any other type.
     */
    public static final String SMS_TYPE = "sms";

    /**
     * An item with this package is sent through the default SMS app rather than launched directly.
     */
    public static final String MMS_PACKAGE = "com.android.mms";

    /**
     * Compared with the item's package name even though it holds an activity name, so an item must
     * carry this exact string to take the shareViaWhatsApp route.
     */
    public static final String WHATSAPP_CONTACT_PICKER = "com.whatsapp.ContactPicker";
    public static final String LINE_PACKAGE = "jp.naver.line.android";
    public static final String TELEGRAM_PACKAGE = "org.telegram.messenger";

    /**
     * Filled once in the static block. shareToTarget matches the target's package against these
     * entries by substring.
     */
    private static final ArrayList<String> MAIL_PACKAGES = new ArrayList<>();

    /**
     * Holds substrings that isExcluded tests against activity names. A target whose name contains
     * any entry is left out of the chooser list.
     */
    private static final List<String> excludedTargets = new ArrayList<>();

    public static final String FACEBOOK_COMPOSER_ACTIVITY = "com.facebook.composer.shareintent"
            + ".ImplicitShareIntentHandler";
    public static final String FACEBOOK_MESSENGER_ACTIVITY = "com.facebook.messenger.intents.ShareIntentHandler";
    public static final String TWITTER_DM_ACTIVITY = "com.twitter.android.DMActivity";

    /**
     * IMO
     */
    public static final String IMO_SHARING_ACTIVITY = "com.imo.android.imoim.activities.SharingActivity";

    public static final String TWITTER_PACKAGE = "com.twitter.android";

    public static final String HIKE_COMPOSE_ACTIVITY = "com.bsb.hike.ui.ComposeChatActivity";


    private static final int MODE_FOUR = 4;
    private static final int MODE_FIVE = 5;
    private static final int MODE_SIX = 6;


    private static boolean unusedFlag;
    /**
     * Set at the start of shareViaChooser and cleared at its end, so a call that arrives in
     * between returns without sharing.
     */
    private static boolean shareInProgress;

    static {
        MAIL_PACKAGES.add("com.android.mail");
        MAIL_PACKAGES.add("com.android.email");
        MAIL_PACKAGES.add("com.google.android.gm");
    }

    private static List<InviteItem> infoList = new ArrayList<>();

    /**
     * Created lazily by addListener, so null means no listener was ever added. notifyListeners and
     * removeListener both check for that case.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private static List<ResultCallback<List<InviteItem>>> listeners = null;


    /**
     * Prefers targetActivity, so an activity alias reports the real activity it points to.
     */
    private static String getActivityName(final ResolveInfo info) {
        return info.activityInfo.targetActivity == null ? info.activityInfo.name : info.activityInfo.targetActivity;
    }

    /**
     * With a uri, the intent carries it as an image stream and grants the receiver read access;
     * otherwise it is plain text. The subject comes from a fixed string resource, and NEW_TASK
     * lets the intent start from a non-activity context.
     */
    private static Intent buildShareIntent(final Context context, final Uri uri, final String text) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (uri != null) {
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            shareIntent.setType("text/plain");
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_mail_title));
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return shareIntent;
    }

    private static String getFormattedString(final Context context, @StringRes final int resId,
                                             final String link) {
        // Substitutes the link into the resource's format argument. For example, a resource with
        // one %s placeholder becomes that text with the link in place of the placeholder.
        return context.getResources().getString(resId, link);
    }

    /**
     * on invite item Click
     */
    public static void share(@NonNull final Activity activity,
                             @NonNull final InviteItem item,
                             final Uri shareUri,
                             final Bitmap bitmap,
                             @StringRes final int shareMsgId,
                             final String type_tag) {
        // The link and the text are computed once before routing, so every branch shares the same
        // formatted text.
        final String slug = getInviteLink(activity, item.getLabel(), type_tag);
        final String shareText = getFormattedString(activity, shareMsgId, slug);
        // The first matching package wins. Unmatched packages, including the mail type, fall
        // through to shareToTarget, which gets no stream uri.
        if (COPY_LINK_TYPE.equals(item.getPackageName())) {
            copyToClipboard(activity, shareText);
            Toast.makeText(activity, R.string.share_copy_link_tips, Toast.LENGTH_SHORT).show();
        } else if (MORE_TYPE.equals(item.getPackageName())) {
            // Only this branch uses shareUri. The fixed-package branches use the bitmap, and the
            // others use text alone.
            shareViaChooser(activity, activity.getResources().getString
                            (R.string.share_invite_more_title),
                    shareUri, shareText);
        } else if (MMS_PACKAGE.equals(item.getPackageName())) {
            shareViaSms(activity, SMS_TYPE, shareText);
        } else if (WHATSAPP_CONTACT_PICKER.equals(item.getPackageName())) {
            // shareText also serves as the subject for the three fixed-package helpers.
            shareViaWhatsApp(activity, bitmap, shareText, shareText);
        } else if (LINE_PACKAGE.equals(item.getPackageName())) {
            shareViaLine(activity, bitmap, shareText, shareText);
        } else if (TELEGRAM_PACKAGE.equals(item.getPackageName())) {
            shareViaTelegram(activity, bitmap, shareText, shareText);
        } else {
            shareToTarget(activity, item, null, shareText);
        }
    }

    /**
     * on invite item Click
     */
    public static void shareViaLine(final Activity activity,
                                    final Bitmap bitmap,
                                    String subject,
                                    String shareText) {
        // Targets one fixed chat-selection activity by explicit component, so the chooser below
        // holds just that target.
        ComponentName componentName = new ComponentName(LINE_PACKAGE, "jp.naver.line.android.activity.selectchat.SelectChatActivity");
        Intent vIntent = new Intent();
        vIntent.setAction(Intent.ACTION_SEND);
        if (bitmap != null) {
            // Writes the bitmap into the shared image store to get a content URL. A null or empty
            // result falls back to a text-only share.
            String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                vIntent.putExtra(Intent.EXTRA_STREAM, uri);
                vIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                vIntent.setType("image/*");
            } else {
                vIntent.setType("text/plain");
            }
        } else {
            vIntent.setType("text/plain");
        }
        vIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        vIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        vIntent.setComponent(componentName);
        activity.startActivity(Intent.createChooser(vIntent, activity.getTitle()));
    }

    /**
     * on invite item Click
     */
    private static void shareViaWhatsApp(final Activity activity,
                                         final Bitmap bitmap,
                                         String subject,
                                         String shareText) {
        // Restricting the intent to one package limits the chooser to that package's activities.
        Intent vIntent = new Intent(Intent.ACTION_SEND);
        vIntent.setPackage("com.whatsapp");

        try {
            if (bitmap != null) {
                String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    vIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    vIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    vIntent.setType("image/*");
                } else {
                    vIntent.setType("text/plain");
                }
            } else {
                vIntent.setType("text/plain");
            }
            vIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            vIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            activity.startActivity(Intent.createChooser(vIntent, activity.getTitle()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * on invite item Click
     */
    private static void shareViaSms(@NonNull final Context context, final String type, String shareText) {
        // Any other type value is ignored without feedback.
        if (SMS_TYPE.equals(type)) {
            // smsto with no number opens a compose screen with no recipient. The text goes in the
            // sms_body extra.
            Uri smsToUri = Uri.parse("smsto:");
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            try {
                // From KitKat on, the default SMS app can be queried and is pinned when present. A
                // null result leaves the choice of app to the system.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);
                    if (defaultSmsPackageName != null) {
                        smsIntent.setPackage(defaultSmsPackageName);
                    }
                    smsIntent.putExtra("sms_body", shareText);
                    context.startActivity(smsIntent);
                } else {
                    smsIntent.putExtra("sms_body", shareText);
                    context.startActivity(smsIntent);
                }
            } catch (ActivityNotFoundException ignore) {
                Toast.makeText(context, R.string.invite_no_sms_client, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 通知订阅者信息变化
    private static void notifyListeners(@NonNull final List<InviteItem> infoList) {
        if (listeners == null) return;

        // Every listener receives the same list instance, so a listener that changes it affects
        // the ones after it.
        for (final ResultCallback<List<InviteItem>> listener : listeners) {
            listener.onResult(infoList);
        }
    }

    public static Uri getResourceUri(final Context context, final int id) {
        return Uri.parse(RESOURCE_URI_PREFIX + context.getPackageName() + PATH_SEPARATOR + id);
    }


    /**
     * Matches by substring, so one entry can cover a whole package prefix. An empty list returns
     * false.
     */
    private static boolean isExcluded(@NonNull final String activityName) {
        //noinspection ForLoopReplaceableByForEach
        for (Iterator<String> iterator = excludedTargets.iterator(); iterator.hasNext(); ) {
            if (activityName.contains(iterator.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 分享到更多
     */
    private static void shareViaChooser(@NonNull final Context context,
                                        final String title,
                                        final Uri shareUri,
                                        final String shareText) {
        if (shareInProgress) {
            return;
        }
        shareInProgress = true;

        final Intent shareIntent = buildShareIntent(context, shareUri, shareText);

        final PackageManager packageManager = context.getPackageManager();
        // Queries with the fully built intent, so the set of targets depends on whether a stream
        // was attached.
        final List<ResolveInfo> resInfo = packageManager.queryIntentActivities(shareIntent, 0);

        // With no matching target the chooser is skipped, and the tap does nothing.
        if (!resInfo.isEmpty()) {
            final List<Intent> targetedShareIntents = new ArrayList<>();
            final List<LabeledIntent> intentList = new ArrayList<>();
            boolean hasModifiedMainIntent = false;

            for (final ResolveInfo info : resInfo) {
                final Intent vIntent = new Intent(Intent.ACTION_SEND);
                vIntent.setType(shareIntent.getType());
                final String packageName = info.activityInfo.packageName;
                final String activityName = getActivityName(info);
                if (!isExcluded(activityName)) {
                    // Only the first kept target sets the main intent's package. The chooser
                    // resolves that intent against that package and adds the labeled intents as
                    // extra entries.
                    if (!hasModifiedMainIntent) {
                        // 将第一个未排除的App设为主Intent的包名
                        shareIntent.setPackage(packageName);
                        hasModifiedMainIntent = true;
                    }
                    vIntent.setPackage(packageName);
                    targetedShareIntents.add(vIntent);

                    Intent targetIntent = new Intent();
                    // Each labeled entry is pinned to one activity by its declared name and
                    // carries only the text, with no stream. Its label and icon come from the
                    // resolved target.
                    targetIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                    targetIntent.setAction(Intent.ACTION_SEND);
                    targetIntent.setType(shareIntent.getType());
                    targetIntent.putExtra(Intent.EXTRA_TEXT, shareText);

                    intentList.add(new LabeledIntent(targetIntent,
                            packageName,
                            info.loadLabel(packageManager),
                            info.icon));
                }
            }
            // The array is sized to the list, so toArray fills it in place instead of allocating a
            // new one.
            final LabeledIntent[] labeledIntents = intentList.toArray(new LabeledIntent[intentList.size()]);

            final Intent chooser = Intent.createChooser(shareIntent, title);
            // The chooser takes these extra intents as parcelables, and LabeledIntent supplies the
            // label and icon shown for each.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, labeledIntents);
            context.startActivity(chooser);
        }

        shareInProgress = false;
    }


    /**
     * An equal listener that is already registered is not added again, so each listener is
     * notified at most once per call.
     */
    public static void addListener(@NonNull final ResultCallback<List<InviteItem>> listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes the first equal entry. Before the first add, or for an unknown listener, this does
     * nothing.
     */
    public static void removeListener(@NonNull final ResultCallback<List<InviteItem>> listener) {
        if (listeners == null) return;

        listeners.remove(listener);
    }


    public static boolean hasFacebook(@NonNull final Context context) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // Querying through IntentUtils means a package manager failure reads as an empty list and
        // so as false.
        final List<ResolveInfo> resolveInfoList = IntentUtils.queryActivities(context, shareIntent, 0);
        for (final ResolveInfo info : resolveInfoList) {
            // Matches by substring on the alias-resolved activity name, so any activity under that
            // package prefix counts.
            if (getActivityName(info).contains("com.facebook")) {
                return true;
            }
        }

        return false;
    }

    /**
     * copy text to clipboard
     */
    @SuppressWarnings("deprecation")
    private static void copyToClipboard(@NonNull final Context context,
                                        String text) {
        // The label is only a description of the clip, and the copied content is the plain text.
        final android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }

    public static String getInviteLink(final Context context, final String title, final String type) {
        // Delegates to InviteLinks, so the returned link is the store URL for this app's package.
        return InviteLinks.buildPlayStoreLink(context, title, type);
    }

    /**
     * on invite item Click
     */
    public static void shareViaTelegram(final Activity activity,
                                        final Bitmap bitmap,
                                        String subject,
                                        String shareText) {
        Intent vIntent = new Intent(Intent.ACTION_SEND);
        vIntent.setPackage("org.telegram.messenger");

        // The image handling is the same as in shareViaLine: insert the bitmap, send it as a
        // stream when a URL comes back, and otherwise send text only.
        if (bitmap != null) {
            String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                vIntent.putExtra(Intent.EXTRA_STREAM, uri);
                vIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                vIntent.setType("image/*");
            } else {
                vIntent.setType("text/plain");
            }
        } else {
            vIntent.setType("text/plain");
        }
        vIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        vIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        activity.startActivity(Intent.createChooser(vIntent, activity.getTitle()));
    }

    /**
     * 分享目标
     */
    private static void shareToTarget(@NonNull final Context context,
                                      final InviteItem item,
                                      final Uri shareUri,
                                      String shareText) {
        // No uri is passed, so the intent is always plain text. startActivityForInfo then pins it
        // to the item's activity and adds the forward-result flags on top of NEW_TASK.
        final Intent shareIntent = buildShareIntent(context, shareUri, shareText);
        final ResolveInfo info = item.getResolveInfo();
        // For the mail type, the launch happens here only when the resolved package contains one
        // of MAIL_PACKAGES. A mail target that matches none of them still reaches the general
        // launch below.
        if (item.getPackageName().equals(MAIL_TYPE)) {
            for (String packageName : MAIL_PACKAGES) {
                if (info.activityInfo.packageName.contains(packageName)) {
                    IntentUtils.startActivityForInfo(context, shareIntent, info);
                    return;
                }
            }
        }
        // A null ResolveInfo means nothing is launched.
        if (info != null) {
            IntentUtils.startActivityForInfo(context, shareIntent, info);
        }
    }
}
