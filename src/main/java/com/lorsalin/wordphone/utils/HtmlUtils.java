/*
 * Static helpers that share no state. toHtml wraps stored body markup in a minimal UTF-8 page.
 * shareFile hands a file to other apps as a content Uri with a read grant. deleteFile removes a
 * path. getMediaPath chooses which of a picture-selector result's paths to use.
 */
package com.lorsalin.wordphone.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

/**
 * Helpers for documents and files: a whole HTML page from stored content, sharing and deleting a
 * file, and the usable path of a picked image.
 */
public class HtmlUtils {

    /** Wraps stored editor content into a whole HTML page; null content gives an empty body. */
    public static String toHtml(String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                + (content == null ? "" : content) + "</body></html>";
    }

    /** Opens a share chooser for the file, handed on as a content Uri of this app's FileProvider. */
    public static void shareFile(Context context, String path) {
        // The authority is the package name plus ".fileprovider", so it must match the provider's
        // declared authority. FileProvider throws IllegalArgumentException for a file outside its
        // configured roots.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".html") ? "text/html" : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app cannot open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Never throws for a missing file: a null path, an absent file or a refused delete all give
     * false.
     */
    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /** The cropped path, else the compressed one, else the copy made on Android Q, else the real path. */
    public static String getMediaPath(LocalMedia media) {
        // Each candidate needs both its flag and a non-empty path. A compress path with
        // isCompressed false is skipped, and so is a cut path with isCut false.
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        return media.getRealPath();
    }
}
