/*
 * Turns a source into a stream, decodes it in two passes (bounds, then sampled), optionally rounds
 * its corners and caches the bitmap under a key of source, target size and radius. Decoding runs
 * on a three-thread pool and results return through the main-thread handler; a memory-cache hit is
 * instead delivered at once on the caller's thread. Each URL is downloaded to disk once and
 * decoded from the file. The into path records the source each view last asked for, so only the
 * newest request sets that view's bitmap.
 */
package com.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Loads images off the main thread and sets them on the main thread. A source is a resource id,
 * an http(s) URL (kept in the cache dir's image_cache folder), a content/file Uri or a file path.
 * Large images are sampled down to about the target size; decoded bitmaps stay in a memory cache.
 */
public class ImgLoader {

    private static final String DISK_CACHE_DIR = "image_cache";

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Sized in bytes through sizeOf: an eighth of the heap limit, so a 256 MB limit holds about 32
     * MB of bitmaps before the least recently used are evicted.
     */
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    // The source each view is waiting for, so a recycled row never shows an older row's image.
    private static final Map<ImageView, Object> PENDING = new WeakHashMap<>();

    public interface BitmapCallback {
        /**
         * On the main thread; bitmap is null when the image could not be loaded.
         */
        void onLoaded(Bitmap bitmap);
    }

    public static void display(Context context, Object url, ImageView imageView) {
        into(context, url, imageView, 0);
    }

    public static void displayAvatar(Context context, String url, ImageView imageView) {
        into(context, url, imageView, 0);
    }

    public static void displayCorner(Context context, String url, ImageView imageView) {
        // Corner images use a 5 dp radius, which also goes into the cache key.
        into(context, url, imageView, DpUtil.dp2px(5));
    }

    private static void into(Context context, Object src, ImageView imageView, int corner) {
        // Dropping the old entry first makes any load still running for this view's previous
        // source be ignored when it finishes.
        PENDING.remove(imageView);
        if (src instanceof Integer) {
            imageView.setImageResource((Integer) src);
            return;
        }
        // Clearing now keeps the previous picture off the view while the new one loads.
        imageView.setImageDrawable(null);
        if (src == null || src.toString().isEmpty()) {
            return;
        }
        PENDING.put(imageView, src);
        // A view not yet laid out measures 0, so the screen width becomes the target size.
        int size = Math.max(imageView.getWidth(), imageView.getHeight());
        load(context, src, size > 0 ? size : context.getResources().getDisplayMetrics().widthPixels, corner, bitmap -> {
            // Applied only if the view still waits for this source; a failed load sets a null
            // bitmap.
            if (src.equals(PENDING.get(imageView))) {
                PENDING.remove(imageView);
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Loads src (not a resource id) sampled to about the screen size.
     */
    public static void load(Context context, Object src, BitmapCallback callback) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        load(context, src, Math.max(dm.widthPixels, dm.heightPixels), 0, callback);
    }

    private static void load(Context context, Object src, int size, int corner, BitmapCallback callback) {
        String path = src.toString();
        // For target 1080 and no rounding, a.jpg is keyed a.jpg@1080/0, so the same source at
        // another size or radius is decoded and cached separately.
        String key = path + "@" + size + "/" + corner;
        Bitmap cached = MEMORY.get(key);
        if (cached != null) {
            callback.onLoaded(cached);
            return;
        }
        Context app = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode(app, path, size);
                if (bitmap != null && corner > 0) {
                    bitmap = round(bitmap, corner);
                }
                if (bitmap != null) {
                    MEMORY.put(key, bitmap);
                }
            } catch (IOException | RuntimeException e) {
                LogUtils.e("image load failed: " + path + " " + e);
            }
            Bitmap result = bitmap;
            HandleUtils.getMainThreadHandler().post(() -> callback.onLoaded(result));
        });
    }

    private static Bitmap decode(Context context, String src, int size) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(context, src)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        // Sampling doubles while both halved sides stay at least the target: a 4000×3000 image for
        // a 1080 target stops at 2, since 3000/4 is below 1080, giving 2000×1500.
        while (options.outWidth / (options.inSampleSize * 2) >= size && options.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = open(context, src)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static InputStream open(Context context, String src) throws IOException {
        if (src.startsWith("http://") || src.startsWith("https://")) {
            return new FileInputStream(fetch(context, src));
        }
        if (src.contains("://")) {
            return context.getContentResolver().openInputStream(Uri.parse(src));
        }
        return new FileInputStream(src);
    }

    /**
     * The URL's file in the disk cache, downloaded first if it is not there yet.
     */
    private static File fetch(Context context, String url) throws IOException {
        File dir = new File(context.getCacheDir(), DISK_CACHE_DIR);
        File file = new File(dir, MD5Util.getMD5(url));
        if (file.exists()) {
            return file;
        }
        dir.mkdirs();
        // A uniquely named temporary file lets several threads fetch the same URL without writing
        // over each other's partial data.
        File temp = File.createTempFile(file.getName(), ".tmp", dir);
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(temp))) {
                sink.writeAll(response.body().source());
            }
            // If the rename fails but the target exists, as when another fetch of the same URL
            // finished first, that file is used.
            if (!temp.renameTo(file) && !file.exists()) {
                throw new IOException("cannot save " + file);
            }
        } finally {
            // Deleting in finally removes the partial file after a failure; after a successful
            // rename nothing is left under that name to delete.
            temp.delete();
        }
        return file;
    }

    private static Bitmap round(Bitmap src, int radius) {
        // The source is drawn through a clamped shader into a rounded rectangle, leaving the
        // corners transparent in a same-size ARGB_8888 bitmap.
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), radius, radius, paint);
        return out;
    }

    /**
     * Empties the memory cache now and the disk cache in the background.
     */
    public static void clearCache(Context context) {
        MEMORY.evictAll();
        File dir = new File(context.getCacheDir(), DISK_CACHE_DIR);
        EXECUTOR.execute(() -> {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        });
    }
}
