/*
 * Sends the user to an app's Play Store listing and checks whether a package is installed; the
 * sticker adapter uses both to choose and open promoted apps.
 */
package com.brilavia.stickerpack;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

public class StoreUtils {

    public static void openStorePage(Context context, String packageName, String infoTag, String entryTag, String pageUrl, String uri, String extra) {
        // Null tags become empty so that the referrer never contains the text "null".
        infoTag = infoTag == null ? "" : infoTag;
        entryTag = entryTag == null ? "" : entryTag;

        // URL-encoded referrer; infoTag "a" and entryTag "b" give
        // "&referrer=utm_source%3Da%26utm_campaign%3Db".
        String ref = "&referrer=" +
                "utm_source%3D" + infoTag +
                "%26utm_campaign%3D" + entryTag;

        try {
            Uri uriObj = Uri.parse("market://details?id=" + packageName + ref);
            Intent intent = new Intent(Intent.ACTION_VIEW, uriObj);
            // Needed because the context may not be an Activity, and starting an activity from
            // such a context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // No market app: fall back to the web store page
            try {
                String storeUrl = "https://play.google.com/store/apps/details?id=" + packageName + ref;
                Uri url = Uri.parse(storeUrl);
                Intent it = new Intent(Intent.ACTION_VIEW, url);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            } catch (Exception ex) {
                // Shown only when neither the market intent nor the web intent could be started.
                Toast.makeText(context, "Error !", Toast.LENGTH_LONG).show();
            }
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // Null or empty names count as not installed, with no PackageManager lookup.
        if (TextUtils.isEmpty(packageName)) return false;
        final PackageManager pm = context.getPackageManager();
        try {
            // Throws when the package is absent, so reaching the return means it exists; the
            // returned info is not used.
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return true;
        } catch (Exception err) {
            return false;
        }
    }

}
