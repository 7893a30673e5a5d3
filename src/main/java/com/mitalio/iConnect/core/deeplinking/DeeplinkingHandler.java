package com.mitalio.iConnect.core.deeplinking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mitalio.iConnect.home.activies.HomePageActivity;

/**
 * Opens what a home card or grid tile names. Its card action is a URI whose last path segment is the
 * page name, e.g. "iconnect://page/Scheme" or "iconnect://page/Price%20List" (a bare "Catalog" also
 * names itself); the page opens in HomePageActivity as its "PageName".
 */
public class DeeplinkingHandler extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        Intent intent = new Intent(this, HomePageActivity.class);
        if (uri != null && uri.getLastPathSegment() != null) {
            intent.putExtra(HomePageActivity.PAGE_NAME, uri.getLastPathSegment());
        }
        startActivity(intent);
        finish();
    }
}
