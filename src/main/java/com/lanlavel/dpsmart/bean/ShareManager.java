/*
 * Turns file paths into content URIs through FileProviderUtil, packs them into one send intent and
 * starts it. The intent is either aimed at one app package or wrapped in a chooser.
 */
package com.lanlavel.dpsmart.bean;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanlavel.uriadpaterlib.util.FileProviderUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares album files through Android's share sheet. type 0 is pictures, any other type videos;
 * channel "wchat" or "qq" goes straight to that app when it is installed, anything else (e.g.
 * "contact") lets the user choose.
 */
public class ShareManager {

    private final Context context;

    public ShareManager(Context context) {
        this.context = context;
    }

    public void setShareImage(int type, List<String> paths, String description, String channel) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(FileProviderUtil.getUriForFile(context, new File(path)));
        }
        // Two or more files use ACTION_SEND_MULTIPLE with a URI list, one file uses a single
        // stream extra, and an empty list attaches no stream.
        Intent intent = new Intent(uris.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        intent.setType(type == 0 ? "image/*" : "video/*");
        if (uris.size() > 1) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }
        intent.putExtra(Intent.EXTRA_TEXT, description);
        // The read grant lets the receiving app open the content URIs; NEW_TASK is needed when
        // context is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        String pkg = "wchat".equals(channel) ? "com.tencent.mm" : "qq".equals(channel) ? "com.tencent.mobileqq" : null;
        if (pkg != null) {
            intent.setPackage(pkg);
            // When the app is not installed, resolveActivity returns null and the package is
            // cleared, so the chooser is shown instead; for example, channel "qq" on a phone
            // without that app falls back to the chooser.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent.setPackage(null);
            }
        }
        context.startActivity(intent.getPackage() != null ? intent
                : Intent.createChooser(intent, description).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
