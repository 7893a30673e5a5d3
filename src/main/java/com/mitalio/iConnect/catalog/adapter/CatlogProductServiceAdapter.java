/*
 * Backs a ListView of catalog PDFs. Each row shows the PDF's name and icon and previews the
 * document inline in a WebView through the docs.google.com embedded viewer. It also offers a
 * download and a larger dialog viewer. getView binds a new or recycled row through ViewHolder,
 * configures the inline WebView and its client, then builds a Dialog whose WebView, close button
 * and progress bar are stored in instance fields that the row's click listeners read later.
 * updateWebView reuses those same dialog fields, so it needs getView to have run first.
 */
package com.mitalio.iConnect.catalog.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.model.Pdf;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;

import java.util.List;

public class CatlogProductServiceAdapter extends BaseAdapter {
    /**
     * Cast to Activity in downloadPdf when requesting permission, so it must be an Activity for
     * that path.
     */
    Context ctx;

    /**
     * Holds a row's looked-up views in the row's tag, so a recycled row skips findViewById.
     */
    public static class ViewHolder {
        public TextViewRegular textView_key;
        public ImageView pdfDownloadTvs;
        public FrameLayout mflwebview;
        public LinearLayout mllPdfLayout;

        public WebView mwbPDFViewer;
        Button mgetdata;

        public ProgressBar progressbarDialog;
        public ProgressBar progressbar;


    }

    int countpdf = 0;

    /**
     * Request code passed to requestPermissions; the hosting activity receives it back in its
     * permission result callback.
     */
    private static final int STORAGE_PERMISSION_CODE_3 = 1000;
    private float m_downX;

    String url;
    private LayoutInflater mInflater;
    /**
     * The caller's list is kept, not copied, so getCount and getView read whatever it holds at
     * call time.
     */
    List<Pdf> productCatalogs;

    /**
     * This field and the three below are reassigned on every getView call, so listeners that run
     * later use the dialog built by the most recent call.
     */
    private Dialog webViewDialog;
    WebView webView;
    ImageView btClose;
    ProgressBar progressbar_dialog;
    String pdf;

    public CatlogProductServiceAdapter(Context c, List<Pdf> productCatalogList) {
        ctx = c;
        productCatalogs = productCatalogList;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return productCatalogs.size();
    }

    @Override
    public Object getItem(int position) {
        return productCatalogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ProgressDialog progressDialog = new ProgressDialog(ctx);

        ViewHolder holder;
        final View row;

        // A null convertView means there is no row to recycle, so a row is inflated and its views
        // cached; otherwise the cached holder is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();

            row = mInflater.inflate(R.layout.keyfeature_layout_product, null);

            holder.textView_key = row.findViewById(R.id.tv_keyfeature);
            holder.pdfDownloadTvs = row.findViewById(R.id.pdfDownlaod);
            holder.mllPdfLayout = row.findViewById(R.id.llPdfLayout);
            holder.mwbPDFViewer = row.findViewById(R.id.wbPDFViewer);
            holder.mflwebview = row.findViewById(R.id.flwebview);
            holder.mgetdata = row.findViewById(R.id.getdata);
            holder.progressbar = row.findViewById(R.id.progressbar);


            holder.mwbPDFViewer.setVerticalScrollBarEnabled(false);



            row.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            row = convertView;
        }
        try {
            if (productCatalogs != null && productCatalogs.get(position) != null || productCatalogs.size() > 0) {

            } else {
                Toast.makeText(ctx, "No pdf is available", Toast.LENGTH_SHORT).show();
            }

            // For a null entry only a toast is shown; the getPdf_url call further down then
            // throws, the outer catch absorbs it, and the row is returned without the viewer
            // setup.
            if (productCatalogs.get(position) != null) {
                holder.textView_key.setText(productCatalogs.get(position).getPdf_name());
                if (productCatalogs.get(position) != null && !TextUtils.isEmpty(productCatalogs.get(position).getPdf_url())) {
                    try {
                        // The bundled PDF icon is loaded only when the entry has a URL; without
                        // one, the ImageView keeps whatever image it already had, including one
                        // from a recycled row.
                        Glide.with(ctx).load(R.drawable.ic_pdf).into(holder.pdfDownloadTvs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {

                Toast.makeText(ctx, "No pdf is available", Toast.LENGTH_SHORT).show();

            }

            pdf = productCatalogs.get(position).getPdf_url();
            url = "http://docs.google.com/gview?embedded=true&url=" + pdf;

            holder.mwbPDFViewer.setVisibility(View.VISIBLE);
            holder.progressbar.setVisibility(View.VISIBLE);
            // JavaScript is needed both by the embedded viewer page and by the javascript: URLs
            // below, which run in whatever page is loaded at that moment, possibly the previous
            // document of a recycled row.
            holder.mwbPDFViewer.getSettings().setJavaScriptEnabled(true);
            holder.mwbPDFViewer.getSettings().setAllowFileAccessFromFileURLs(false);
            holder.mwbPDFViewer.getSettings().setAllowUniversalAccessFromFileURLs(false);
            holder.mwbPDFViewer.getSettings().setBuiltInZoomControls(false);
            // hide the viewer's toolbars
            holder.mwbPDFViewer.loadUrl("javascript:(function() { " +
                    "document.querySelector('[role=\"toolbar\"]').remove();})()");
            holder.mwbPDFViewer.loadUrl("javascript:(function() { " +
                    "document.getElementsByClassName('drive-viewer-toolstrip')[0].style.visibility='hidden'; " +
                    "})()");
            holder.mwbPDFViewer.setScrollbarFadingEnabled(true);

            if (productCatalogs.get(position).getPdf_name() != null && !TextUtils.isEmpty(productCatalogs.get(position).getPdf_url())) {
                holder.mwbPDFViewer.loadUrl("https://docs.google.com/viewer?embedded=true&url=" + Uri.encode(productCatalogs.get(position).getPdf_url()));

            } else {
                Toast.makeText(ctx, "No Data", Toast.LENGTH_SHORT).show();
            }
            // LOAD_NO_CACHE makes every load fetch from the network instead of reusing cached
            // pages.
            holder.mwbPDFViewer.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Hardware layers on API 19 and above, software layers below.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                holder.mwbPDFViewer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                holder.mwbPDFViewer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }


            // The anonymous client needs an effectively final variable, and holder is assigned in
            // two branches, so it is copied here.
            final ViewHolder finalHolder = holder;
            // The progress bar is shown when a page starts or a link is followed and hidden when
            // the page finishes. The toolbar-hiding scripts are re-run at each of these points.
            // Returning true after loading the URL manually keeps navigation inside this WebView.
            holder.mwbPDFViewer.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    finalHolder.mwbPDFViewer.setVisibility(View.VISIBLE);
                    finalHolder.progressbar.setVisibility(View.VISIBLE);
                    finalHolder.mwbPDFViewer.loadUrl("javascript:(function() { " +
                            "document.getElementsByClassName('drive-viewer-toolstrip')[0].style.visibility='hidden'; " +
                            "})()");
                    finalHolder.mwbPDFViewer.loadUrl("javascript:(function() { " +
                            "document.querySelector('[role=\"toolbar\"]').remove();})()");
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    finalHolder.mwbPDFViewer.setVisibility(View.VISIBLE);
                    finalHolder.progressbar.setVisibility(View.VISIBLE);
                    finalHolder.mwbPDFViewer.loadUrl("javascript:(function() { " +
                            "document.getElementsByClassName('drive-viewer-toolstrip')[0].style.visibility='hidden'; " +
                            "})()");
                    finalHolder.mwbPDFViewer.loadUrl("javascript:(function() { " +
                            "document.querySelector('[role=\"toolbar\"]').remove();})()");

                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    finalHolder.mwbPDFViewer.setVisibility(View.VISIBLE);
                    finalHolder.progressbar.setVisibility(View.INVISIBLE);
                    finalHolder.mwbPDFViewer.loadUrl("javascript:(function() { " +
                            "document.getElementsByClassName('drive-viewer-toolstrip')[0].style.visibility='hidden'; " +
                            "})()");
                    finalHolder.mwbPDFViewer.loadUrl("javascript:(function() { " +
                            "document.querySelector('[role=\"toolbar\"]').remove();})()");

                }
            });



            // A fresh Dialog is inflated on every bind, whether or not the user ever opens it.
            webViewDialog = new Dialog(ctx);
            webViewDialog.setContentView(R.layout.webviewdialog);
            webViewDialog.setCancelable(true);
            webView = webViewDialog.findViewById(R.id.wb_webview);
            btClose = webViewDialog.findViewById(R.id.ivCross);

            webView.getSettings().setBuiltInZoomControls(false);
            progressbar_dialog = webViewDialog.findViewById(R.id.progressbar_dialog);
            // Touches outside do not close the dialog, but it stays cancelable, so back still
            // dismisses it, as does the close icon.
            webViewDialog.setCanceledOnTouchOutside(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            // Dismisses on the first touch event, usually ACTION_DOWN. Returning false leaves the
            // event unconsumed.
            btClose.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    webViewDialog.dismiss();
                    return false;
                }
            });



            // position is the final parameter captured at bind time, so each listener downloads
            // the entry this row was last bound to.
            holder.mllPdfLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadPdf(position);
                }
            });
            // Configures the dialog WebView with JavaScript, a cleared cache and a fixed user
            // agent string, then installs a client that toggles progress_dialog like the inline
            // one. It loads the same encoded viewer URL and shows the dialog. When the entry has
            // no name or URL, a toast appears but the dialog is still shown.
            holder.mgetdata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.clearCache(true);
                    String newUA = "AndroidWebView";
                    webView.getSettings().setUserAgentString(newUA);
                    progressbar_dialog = webViewDialog.findViewById(R.id.progressbar_dialog);
                    progressbar_dialog.setVisibility(View.VISIBLE);
                    webView.loadUrl("javascript:(function() { " +
                            "document.querySelector('[role=\"toolbar\"]').remove();})()");
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            webView.loadUrl("javascript:(function() { " +
                                    "document.querySelector('[role=\"toolbar\"]').remove();})()");
                            webView.setVisibility(View.VISIBLE);
                            progressbar_dialog.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            webView.setVisibility(View.VISIBLE);
                            progressbar_dialog.setVisibility(View.VISIBLE);
                            webView.loadUrl("javascript:(function() { " +
                                    "document.querySelector('[role=\"toolbar\"]').remove();})()");
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            webView.loadUrl("javascript:(function() { " +
                                    "document.querySelector('[role=\"toolbar\"]').remove();})()");
                            webView.setVisibility(View.VISIBLE);
                            progressbar_dialog.setVisibility(View.INVISIBLE);
                        }
                    });
                    if (productCatalogs.get(position).getPdf_name() != null && !TextUtils.isEmpty(productCatalogs.get(position).getPdf_url())) {
                        webView.loadUrl("https://docs.google.com/viewer?embedded=true&url=" + Uri.encode(productCatalogs.get(position).getPdf_url()));

                    } else {
                        Toast.makeText(ctx, "No Data", Toast.LENGTH_SHORT).show();
                    }


                    webViewDialog.show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        return row;
    }


    /**
     * Without the storage permission, this only requests it and returns, so nothing is downloaded
     * until the user taps again after granting. With the permission, an offline device gets a
     * toast and no download. Otherwise the file is saved under the entry's name plus ".pdf", e.g.
     * "Manual" gives "Manual.pdf".
     */
    private void downloadPdf(int position) {
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) ctx,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    STORAGE_PERMISSION_CODE_3);
        } else {
            if (!CommonUtility.isNetworkAvailable(ctx)) {
                Toast.makeText(ctx, "No internet", Toast.LENGTH_SHORT).show();
                return;
            }

            if (productCatalogs.get(position).getPdf_name() != null && !TextUtils.isEmpty(productCatalogs.get(position).getPdf_url())) {

                CommonUtility.downloadFile(ctx, productCatalogs.get(position).getPdf_url(), productCatalogs.get(position).getPdf_name() + ".pdf");
            } else {

                Toast.makeText(ctx, "No Data", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows raw HTML in the dialog's WebView; webView and webViewDialog are null until getView has
     * run once.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void updateWebView(String tags) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient());

        webSettings.setPluginState(WebSettings.PluginState.ON);


        webView.loadData(tags, "text/html; charset=utf-8", "utf-8");
        webViewDialog.show();
    }




}
