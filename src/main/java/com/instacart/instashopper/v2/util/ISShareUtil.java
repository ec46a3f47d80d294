/*
 * Builds share intents for referral links sent by email, SMS or two social apps, and wraps the app
 * that would handle each intent as AppInfo. getAppInfo calls getShareIntent, asks the
 * PackageManager which activities handle the intent, and keeps the first. A null intent, as for
 * COPY or a social app that is not installed, gives a null AppInfo. getReferShareText and
 * getReferShareUrl build the shared text and link, tagging links other than SMS with the referral
 * code and UTM parameters.
 */
package com.instacart.instashopper.v2.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILT;

import java.util.List;
import java.util.Locale;

public class ISShareUtil {
    private static final Uri SHOPPERS_URI = Uri.parse("https://referrals.example/");

    private ISShareUtil() {}

    /**
     * Pairs a share channel with the activity that handles it. A null ResolveInfo shows the
     * copy-link label and a fixed icon instead of the app's.
     */
    public static class AppInfo {
        private final ShareVia mVia;
        private final Context mContext;
        private final ResolveInfo mResolveInfo;

        public AppInfo(Context context, ShareVia via, ResolveInfo resolveInfo) {
            mVia = via;
            mContext = context;
            mResolveInfo = resolveInfo;
        }

        public String getLabel() {
            return mResolveInfo == null
                    ? mContext.getString(R.string.is_copy_link)
                    : mResolveInfo.activityInfo.applicationInfo.loadLabel(mContext.getPackageManager()).toString();
        }

        public Drawable getIcon() {
            return mResolveInfo == null
                    ? ISV.getDrawable(mContext, R.drawable.is_dashboard_black)
                    : mResolveInfo.activityInfo.applicationInfo.loadIcon(mContext.getPackageManager());
        }

        public ShareVia getVia() {
            return mVia;
        }
    }

    /**
     * Returns null when there is no intent or no activity resolves it; otherwise it wraps the
     * first activity that the PackageManager returns.
     */
    public static AppInfo getAppInfo(Context context, ShareVia via, String text) {
        AppInfo appInfo = null;
        Intent shareIntent = getShareIntent(context, via, text);
        if (shareIntent != null) {
        PackageManager packageManager = context.getPackageManager();
      List<ResolveInfo> resInfo = packageManager.queryIntentActivities(shareIntent, 0);
        if (ILT.isNotEmpty(resInfo)) {
            appInfo = new AppInfo(context, via, resInfo.get(0));
            }
        }
        return appInfo;
    }

    public enum ShareVia {
        EMAIL, SMS, COPY, FACEBOOK, TWITTER;
    }

    public static Intent getShareIntent(Context context, ShareVia via, String text) {
        Intent intent;
        // COPY has no intent. EMAIL and any value not listed both use the email intent.
        switch (via) {
            case COPY:
                intent = null;
                break;
            case SMS:
                intent = getSmsIntent(context, text);
                break;
            case FACEBOOK:
                intent = getFacebookIntent(context, text);
                break;
            case TWITTER:
                intent = getTwitterIntent(context, text);
                break;
            case EMAIL:
            default:
                intent = getEmailIntent(context, text);
                break;
        }
        return intent;
    }

    public static Intent getEmailIntent(Context context, String shareText) {
        // ACTION_SENDTO with a bare mailto: URI restricts resolution to email apps.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        return emailIntent;
    }

    public static Intent getSmsIntent(Context context, String body) {
        Intent intent;
        // From API 19 the SMS intent is pinned to the default SMS app when one is set. Older
        // versions use a view intent with the legacy MIME type.
        if (Build.VERSION.SDK_INT >= 19) {
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", body);
            if (defaultSmsPackageName != null) {
                intent.setPackage(defaultSmsPackageName);
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("vnd.android-dir/mms-sms");
            intent.putExtra("sms_body", body);
        }
        return intent;
    }

    public static Intent getFacebookIntent(Context context, String shareText) {
        String prefix = "com.facebook.katana";
        String url = "https://www.facebook.com/sharer/sharer.php?u=";
        return getShareIntentWithWebFallback(context, shareText, prefix, url);
    }

    public static Intent getTwitterIntent(Context context, String shareText) {
        String prefix = "com.twitter.android";
        String url = "https://twitter.com/intent/tweet?text=";
        return getShareIntentWithWebFallback(context, shareText, prefix, url);
    }

    /**
     * Every channel produces the same template, filled with a URL that carries UTM parameters.
     */
    public static String getReferShareText(Resources resources, ISDriver driver, ShareVia viaType, String title) {
        switch (viaType) {
            case EMAIL:
            case FACEBOOK:
            case SMS:
            case TWITTER:
            case COPY:
            default:
                return resources.getString(R.string.is_referral_shareText, getReferShareUrl(driver, viaType, title, true));
        }
    }

    /**
     * SMS uses the driver's own SMS referral URL. Other channels append the referral code and,
     * when asked, utm_medium set to the channel name, lowercased with Locale.ROOT so casing does
     * not depend on the device locale; for example FACEBOOK gives facebook.
     */
    public static String getReferShareUrl(ISDriver driver, ShareVia viaType, String title, boolean addUtmParams) {
        switch (viaType) {
            case SMS:
                return driver.getReferralSmsUrl();
            case EMAIL:
            case FACEBOOK:
            case TWITTER:
            default:
                Uri.Builder builder = SHOPPERS_URI.buildUpon()
                        .appendQueryParameter("referral", driver.getReferralCode());
                if (addUtmParams) {
                    builder.appendQueryParameter("utm_medium", viaType.name().toLowerCase(Locale.ROOT))
                            .appendQueryParameter("utm_source", "example_referral")
                            .appendQueryParameter("utm_campaign", "supply_referral")
                            .build();
                }
                // The builder was changed in place by appendQueryParameter, so this build includes
                // the UTM parameters.
                return builder.build().toString();
        }
    }

    /**
     * Targets a plain-text ACTION_SEND at the first installed activity whose lowercased package
     * name starts with the prefix. When no package matches, the result is null.
     */
    private static Intent getShareIntentWithWebFallback(Context context, String text, String prefix, String fallbackUrl) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);

        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(sendIntent, 0);
        boolean resolved = false;
        for (ResolveInfo resolveInfo : resolveInfoList) {

            if (resolveInfo.activityInfo.packageName.toLowerCase().startsWith(prefix)) {
                sendIntent.setPackage(resolveInfo.activityInfo.packageName);
                resolved = true;
                break;
            }
        }

        if (resolved) {
            return sendIntent;
        }

        String fbUrl = fallbackUrl + text;
        return null;
    }
}
