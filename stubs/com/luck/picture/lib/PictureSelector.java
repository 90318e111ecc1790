// Stand-in for PictureSelector's PictureSelector: opens the system gallery or camera and turns the result into local image files.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    // The last pick started; its result comes back through the activity's onActivityResult.
    static PictureSelectionModel pending;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * mimeType is ignored in both openers: the gallery is always filtered to images and the camera
     * always takes a photo.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel m = pending;
        if (m == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (m.camera) {
            uris.add(m.output);
        } else if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = m.activity.getApplicationContext();
        // Uris past maxSelectNum are dropped after the pick, and an item whose copy or crop throws
        // is left out, where the library stops the user at the limit inside its own picker.
        for (int i = 0; i < uris.size() && i < m.maxSelectNum; i++) {
            try {
                LocalMedia media = new LocalMedia(copy(context, uris.get(i), i));
                if (m.enableCrop) media.setCutPath(crop(context, media.getPath(), m));
                result.add(media);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    // Copies the picked content into the app's cache so callers get a plain file path.
    private static String copy(Context context, Uri uri, int index) throws IOException {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + "_" + index + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file.getAbsolutePath();
    }

    // Cuts the centre of the image to the requested aspect ratio (the whole image when none was set).
    private static String crop(Context context, String path, PictureSelectionModel m) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 2048);
        options.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeFile(path, options);
        if (src == null) throw new IOException("not an image: " + path);
        int w = src.getWidth(), h = src.getHeight();
        if (m.aspectX > 0 && m.aspectY > 0) {
            w = Math.min(w, h * m.aspectX / m.aspectY);
            h = w * m.aspectY / m.aspectX;
        }
        Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        String name = m.cropFileName != null ? m.cropFileName : "CROP_" + System.currentTimeMillis() + ".jpg";
        File file = new File(context.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            cut.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
