/*
 * Wraps the OSS client in a singleton that App initialises once. Both public calls first list the
 * keys under a prefix through list, then either turn them into public URLs or fetch the first
 * object to disk. Every outcome reaches the caller through onSuccess, failures included, which
 * arrive as an empty list or null. Callbacks come on the SDK's worker thread, so UI code must
 * switch threads itself.
 */
package com.lorsalin.wordphone.util.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;
import com.lorsalin.wordphone.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The template bucket in object storage; endpoint, bucket and keys are settings (res/values/config.xml).
 */
public class OssManager {
    private static final OssManager instance = new OssManager();
    /**
     * oss and bucket stay null until init runs, and every request needs them set.
     */
    private OSS oss;
    private String bucket;

    public static OssManager getInstance() {
        return instance;
    }

    /**
     * Reads all four values from string resources, so changing the bucket or endpoint needs no
     * code change.
     */
    public void init(Context context) {
        bucket = context.getString(R.string.oss_bucket);
        oss = new OSSClient(context, context.getString(R.string.oss_endpoint), new OSSPlainTextAKSKCredentialProvider(
                context.getString(R.string.oss_access_key_id), context.getString(R.string.oss_access_key_secret)));
    }

    /** Lists the keys under prefix, then hands on what onListed makes of them; a failed list counts as none. */
    private void list(String prefix, OssCallback onListed) {
        ListObjectsRequest request = new ListObjectsRequest(bucket);
        // A prefix, not an exact key: every object whose key starts with it matches. Only one
        // listing call is made, so only its first page of results is used.
        request.setPrefix(prefix);
        oss.asyncListObjects(request, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            @Override
            public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {
                List<String> keys = new ArrayList<>();
                for (OSSObjectSummary summary : result.getObjectSummaries()) {
                    keys.add(summary.getKey());
                }
                onListed.onSuccess(keys);
            }

            @Override
            public void onFailure(ListObjectsRequest request, ClientException clientException, ServiceException serviceException) {
                // A failure becomes an empty list, so callers cannot tell an error from an empty
                // prefix.
                onListed.onSuccess(new ArrayList<String>());
            }
        });
    }

    /** Hands back the URLs of the objects under prefix, an empty list when there are none. */
    @SuppressWarnings("unchecked")
    public void loadCover(String prefix, OssCallback callback) {
        list(prefix, keys -> {
            List<String> urls = new ArrayList<>();
            for (String key : (List<String>) keys) {
                // presignPublicObjectURL builds a plain URL with no signature, so the image loads
                // only if the object is publicly readable.
                urls.add(oss.presignPublicObjectURL(bucket, key));
            }
            callback.onSuccess(urls);
        });
    }

    /** Fetches the first object under prefix into folder and hands back its path, or null when there is none. */
    @SuppressWarnings("unchecked")
    public void download(String prefix, File folder, OssCallback callback) {
        list(prefix, keys -> {
            // Runs on the list callback's thread, so the getObject below is a blocking call made
            // off the main thread.
            List<String> found = (List<String>) keys;
            if (found.isEmpty()) {
                callback.onSuccess(null);
                return;
            }
            // With several matches only the first key returned is fetched; the others are ignored.
            String key = found.get(0);
            // Names the file after the key's last segment: a key ending in /42/a.docx becomes
            // folder/a.docx, and a later download with the same name overwrites it.
            File file = new File(folder, key.substring(key.lastIndexOf('/') + 1));
            // Both streams close on leaving the block, whether the copy finished or threw.
            try (InputStream in = oss.getObject(new GetObjectRequest(bucket, key)).getObjectContent();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks and stops when read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                callback.onSuccess(file.getAbsolutePath());
            } catch (ClientException | ServiceException | IOException e) {
                // Any transfer error becomes null, the same signal as no object found; whatever
                // was already written stays in folder.
                callback.onSuccess(null);
            }
        });
    }
}
