/*
 * An immutable event object that carries one Uri, fixed when it is built.
 */
package com.mitalio.iConnect.core.events;

import android.net.Uri;

public class PDIRequestUriEvent {
    private final Uri uri;

    public PDIRequestUriEvent(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
