/*
 * A shared instance streams a URL's body into a file and reports progress in percent, then either
 * success with the absolute path or failure. Only the most recently started call is kept, so
 * cancel reaches that download alone.
 */
package com.lanlavel.dpsmart.net;

import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (a chat or album video) into a folder of the device's storage, reporting the
 * progress in percent; the listener is called on OkHttp's worker thread. One download at a time
 * can be cancelled.
 */
public class DownloadUtil {

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    private static final DownloadUtil INSTANCE = new DownloadUtil();
    private final OkHttpClient client = new OkHttpClient();
    private Call call;

    public static DownloadUtil get() {
        return INSTANCE;
    }

    /** Saves url under saveDir (relative to the device's storage) with the url's file name. */
    public void download(String url, String saveDir, final OnDownloadListener listener) {
        final File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
        // The file name is the text after the last slash, including any query string; a url that
        // ends in a slash gives an empty name.
        final String name = url.substring(url.lastIndexOf('/') + 1);
        call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body is reported as failure before any folder or
                // file is created.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                dir.mkdirs();
                File file = new File(dir, name);
                // contentLength is -1 when the size is unknown; then no progress is reported, only
                // success at the end.
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // The percentage is computed in long before the cast, so 5,000 of
                            // 20,000 bytes gives 25. The same value can be reported many times.
                            listener.onDownloading((int) (done * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    // A read or write error, including one caused by cancel, reports failure and
                    // leaves the partly written file in place.
                    listener.onDownloadFailed();
                    return;
                }
                listener.onDownloadSuccess(file.getAbsolutePath());
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
