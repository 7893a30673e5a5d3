/*
 * Binds the catalog PDF list to a RecyclerView using the same row layout as the ListView adapter.
 * Each bind sets the name and icon, loads the PDF URL with ".pdf" appended directly into the row's
 * WebView, and sets a zoom level from the WebView's current scale. Tapping the PDF layout goes
 * through downloadPdf, which checks the storage permission and the network before handing the URL
 * and a name-derived file name to CommonUtility.downloadFile.
 */
package com.mitalio.iConnect.catalog.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.model.Pdf;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;

import java.util.List;

public class ProductDocumentAdapter extends RecyclerView.Adapter<ProductDocumentAdapter.MyViewHolder> {
    /**
     * Must be an Activity for the permission request in downloadPdf, where it is cast.
     */
    Context ctx;

    private static final int STORAGE_PERMISSION_CODE_3 = 1000;


    List<Pdf> productCatalogs;

    public ProductDocumentAdapter(Context c, List<Pdf> productCatalogList) {
        ctx = c;
        productCatalogs = productCatalogList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params; RecyclerView attaches it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.keyfeature_layout_product, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Read before the checks below; a null entry leaves pdf null, which the URL load further
        // down tests for.
        Pdf pdf = productCatalogs.get(position);
        if(productCatalogs!=null && productCatalogs.get(position)!=null || productCatalogs.size()>0 ){

        }else{
            Toast.makeText(ctx, "No pdf is available", Toast.LENGTH_SHORT).show();
        }

        if (productCatalogs.get(position) != null) {
            holder.textView_key.setText(productCatalogs.get(position).getPdf_name());
            if (productCatalogs.get(position) != null && !TextUtils.isEmpty(productCatalogs.get(position).getPdf_url())) {
                try {
                    Glide.with(ctx).load(R.drawable.ic_pdf).into(holder.pdfDownloadTvs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {

            Toast.makeText(ctx, "No pdf is available", Toast.LENGTH_SHORT).show();

        }
        holder.mwbPDFViewer.getSettings().setJavaScriptEnabled(true);
        if (pdf != null && !TextUtils.isEmpty(pdf.getPdf_url())) {
            holder.mwbPDFViewer.loadUrl(pdf.getPdf_url() + ".pdf");
        }
        // getScale returns a factor while setInitialScale takes a percentage, so a scale of 1.5
        // becomes 150.
        float scale = holder.mwbPDFViewer.getScale();
        scale = scale * 100;
        int initialScale = (int) scale;
        holder.mwbPDFViewer.setInitialScale(initialScale);
        // Each bind replaces the listener, so it downloads the position from the latest bind.
        holder.mllPdfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadPdf(position);
            }
        });

    }

    /**
     * Same flow as the ListView adapter's download, with an extra null check on the entry. Without
     * the permission it only requests it, and the download needs another tap.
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

            if (productCatalogs.get(position) != null && productCatalogs.get(position).getPdf_name() != null && !TextUtils.isEmpty(productCatalogs.get(position).getPdf_url())) {

                CommonUtility.downloadFile(ctx, productCatalogs.get(position).getPdf_url(), productCatalogs.get(position).getPdf_name() + ".pdf");
            } else {

                Toast.makeText(ctx, "No Data", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so a null list makes this throw.
        return productCatalogs.size();
    }

    /**
     * Looks up the row's views once per inflated row; the ids match those used by
     * CatlogProductServiceAdapter.ViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextViewRegular textView_key;
        public ImageView pdfDownloadTvs;
        public LinearLayout mllPdfLayout;

        public WebView mwbPDFViewer;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textView_key = itemView.findViewById(R.id.tv_keyfeature);
            pdfDownloadTvs = itemView.findViewById(R.id.pdfDownlaod);
            mllPdfLayout = itemView.findViewById(R.id.llPdfLayout);
            mwbPDFViewer = itemView.findViewById(R.id.wbPDFViewer);
        }
    }


}
