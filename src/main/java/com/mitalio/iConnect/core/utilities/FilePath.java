/*
 * Turns picked or captured image uris into readable file paths, copying the content into the cache
 * when no path can be found. It also decodes images scaled down to fit a box and writes resized
 * JPEG copies, and encodes bitmaps or whole files as single-line Base64. decodeScaled does the
 * scaling for both compressImage and resizeBitMapImage1.
 */
package com.mitalio.iConnect.core.utilities;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePath {

    /**
     * Default box for compressImage: images are scaled until they fit within 816 by 612.
     */
    private static final int MAX_WIDTH = 816;
    private static final int MAX_HEIGHT = 612;

    /** A readable file path for a picked or captured uri; content the provider holds elsewhere is copied to the cache. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the provider for the DATA column. A missing, empty or null result falls through to
        // copying the content.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            CommonUtility.printLog("FilePath", e.getMessage());
        }
        // Each copy gets a new name based on the current time, so repeated picks do not overwrite
        // each other. If the stream cannot be opened or read, the result is null.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            copyStream(in, out);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            CommonUtility.printLog("FilePath", e.getMessage());
            return null;
        }
    }

    /** The image at the path, scaled down to fit MAX_WIDTH x MAX_HEIGHT. */
    public static Bitmap compressImage(String path) {
        return decodeScaled(path, MAX_WIDTH, MAX_HEIGHT);
    }

    /** Writes the image scaled to fit width x height beside the original and returns its path; a file that is no image is returned as it is. */
    public static String resizeBitMapImage1(String path, int width, int height) {
        Bitmap bitmap = decodeScaled(path, width, height);
        if (bitmap == null) {
            return path;
        }
        // The copy sits beside the original, with "_resized.jpg" added to the full name:
        // "/x/a.png" becomes "/x/a.png_resized.jpg". Running it again overwrites that copy.
        File resized = new File(path + "_resized.jpg");
        try (OutputStream out = new FileOutputStream(resized)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return resized.getAbsolutePath();
        } catch (IOException e) {
            // When the copy cannot be written, the original path is returned instead.
            return path;
        }
    }

    public static String encodeFromString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoded as JPEG at quality 80. NO_WRAP gives one line of Base64 with no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Base64 of the file at the path. */
    public static String encodeFromString(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole file is read into memory before encoding.
        try (InputStream in = new FileInputStream(path)) {
            copyStream(in, out);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static Bitmap decodeScaled(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A size of zero or less means the file could not be decoded as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        // The sample size doubles until both sides fit. For 4000 by 3000 into 816 by 612, it goes
        // 1, 2, 4, 8, and the result is about 500 by 375, so the output can be well below the box.
        while (options.outWidth / options.inSampleSize > width || options.outHeight / options.inSampleSize > height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
