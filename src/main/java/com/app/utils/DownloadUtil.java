/*
 * Streams a file over HTTP with OkHttp's enqueued call, writing to a ".tmp" sibling and renaming
 * it to the final name only after every byte is written. Progress, success and failure reach the
 * listener, each posted through the main-thread handler. Any failure, including a non-2xx status
 * or a failed rename, deletes the temporary file and reports the exception.
 */
package com.app.utils;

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

/**
 * Downloads a file into saveDir/fileName; the listener is called on the main thread. The file
 * appears only when complete, so a file that exists is a finished download.
 */
public class DownloadUtil {

    private final OkHttpClient mClient = new OkHttpClient();

    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HandleUtils.getMainThreadHandler().post(() -> listener.onDownloadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(saveDir, fileName);
                File temp = new File(saveDir, fileName + ".tmp");
                // The try-with-resources closes the response on every path, including the thrown
                // HTTP error.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    // contentLength() is -1 when the server sends no length; progress then stays
                    // -1, which is never above last, so onDownloading is never called.
                    long total = r.body().contentLength();
                    long done = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            done += len;
                            // With total 200000 and done 50000 the progress is 25; posting only
                            // when it rises limits updates to about one per percent.
                            int progress = total > 0 ? (int) (done * 100 / total) : -1;
                            if (progress > last) {
                                last = progress;
                                HandleUtils.getMainThreadHandler().post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    if (!temp.renameTo(file)) {
                        throw new IOException("rename failed: " + file);
                    }
                    HandleUtils.getMainThreadHandler().post(() -> listener.onDownloadSuccess(file));
                } catch (IOException e) {
                    temp.delete();
                    HandleUtils.getMainThreadHandler().post(() -> listener.onDownloadFailed(e));
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
