/* stubs/: stand-in for android.support.media.ExifInterface (the pre-AndroidX support library, not served), called by subsampling-scale-image-view. */
package android.support.media;

import java.io.IOException;

public class ExifInterface {
    private final androidx.exifinterface.media.ExifInterface delegate;

    public ExifInterface(String filename) throws IOException {
        delegate = new androidx.exifinterface.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return delegate.getAttributeInt(tag, defaultValue);
    }
}
