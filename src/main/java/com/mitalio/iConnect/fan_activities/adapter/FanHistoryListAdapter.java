/*
 * Binds a list of invoice history entries into rows, each showing a rounded image thumbnail loaded
 * with Glide, an invoice date, and a status text colored by its value. The constructor stores the
 * data list, the Context used for Glide requests, and the click listener. onCreateViewHolder
 * inflates fan_invoice_list_item_row and ViewHolder looks up the row's views once;
 * onBindViewHolder then fills those cached views for each position. Tapping the image hands the
 * row's current adapter position and the item's image URL to the listener. A progress bar is shown
 * while an image request runs and is hidden when Glide reports either success or failure.
 */
package com.mitalio.iConnect.fan_activities.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.fan_activities.dto.InvoiceHistoryDataDto;

import java.util.List;

public class FanHistoryListAdapter extends RecyclerView.Adapter<FanHistoryListAdapter.ViewHolder> {

    /**
     * Stored as passed, not copied, so both binding and the item count read whatever this list
     * holds at the time.
     */
    private List<InvoiceHistoryDataDto> invoiceData;
    private Context context;
    private OnRecyclerViewItemClickListener itemClickListener;

    public FanHistoryListAdapter(Context context, List<InvoiceHistoryDataDto> invoiceData, OnRecyclerViewItemClickListener itemClickListener) {
        this.invoiceData = invoiceData;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public FanHistoryListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.mitalio.iConnect.R.layout.fan_invoice_list_item_row, parent, false);
        return new FanHistoryListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FanHistoryListAdapter.ViewHolder holder, int position) {
        try {
            final InvoiceHistoryDataDto item = invoiceData.get(position);

            holder.imageInvoiceHist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not captured at bind time, so
                    // the reported index follows the holder if rows have shifted since binding;
                    // the URL comes from the item captured at bind time.
                    itemClickListener.onItemCLicked(view, holder.getAdapterPosition(), item.getImg_url());
                }
            });

            // A null or empty URL skips loading entirely and takes the else branch.
            if (item.getImg_url() != null && !item.getImg_url().isEmpty()) {
                // The bar is shown before the request starts, and each of the two listener
                // callbacks below hides it again, so it stays visible only while the load is
                // pending.
                holder.progressbarFanHistory.setVisibility(View.VISIBLE);
                // RoundedCorners(14) is applied as a bitmap transform, which rounds the loaded
                // image's corners with a 14 pixel radius.
                Glide.with(context).load(item.getImg_url()).apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                holder.progressbarFanHistory.setVisibility(View.GONE);
                                return false; // Return false to allow Glide to set the error drawable
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                holder.progressbarFanHistory.setVisibility(View.GONE);
                                return false; // Return false to allow the resource to be set
                            }
                        })
                        .into(holder.imageInvoiceHist);
            } else {
                // Clearing the view cancels any request still pending from an earlier binding of
                // this reused holder and removes its image, so a row without a URL does not show
                // another item's picture.
                Glide.with(context).clear(holder.imageInvoiceHist);
                holder.progressbarFanHistory.setVisibility(View.GONE);
            }

            if (item.getInvoice_date() != null && !item.getInvoice_date().isEmpty()) {
                // Concatenating with an empty string yields the date as a String for setText.
                holder.tvFanInvoiceDate.setText("" + item.getInvoice_date());
            }

            if (item.getStatus() != null && !item.getStatus().isEmpty()) {
                holder.tvFanInvoiceStatus.setText("" + item.getStatus());

                // Statuses are matched ignoring case, so "ACCEPTED" and "accepted" both take the
                // first color; a status that matches none of the three keeps whatever text color
                // the view already has.
                if (item.getStatus().equalsIgnoreCase("Accepted")) {
                    holder.tvFanInvoiceStatus.setTextColor(Color.parseColor("#548f45"));
                } else if (item.getStatus().equalsIgnoreCase("Pending")) {
                    holder.tvFanInvoiceStatus.setTextColor(Color.parseColor("#d09d45"));
                } else if (item.getStatus().equalsIgnoreCase("Rejected")) {
                    holder.tvFanInvoiceStatus.setTextColor(Color.parseColor("#bd5d5f"));
                }
            }
        } catch (Exception ex) {
            String msg = ex.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        return invoiceData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageInvoiceHist;
        private TextView tvFanInvoiceDate;
        private TextView tvFanInvoiceStatus;
        private RelativeLayout linUpload;
        private ProgressBar progressbarFanHistory;

        public ViewHolder(View itemView) {
            super(itemView);
            imageInvoiceHist = itemView.findViewById(com.mitalio.iConnect.R.id.imageInvoiceHist);
            tvFanInvoiceDate = itemView.findViewById(com.mitalio.iConnect.R.id.tvFanInvoiceDate);
            tvFanInvoiceStatus = itemView.findViewById(com.mitalio.iConnect.R.id.tvFanInvoiceStatus);
            linUpload = itemView.findViewById(com.mitalio.iConnect.R.id.linUpload);
            progressbarFanHistory = itemView.findViewById(com.mitalio.iConnect.R.id.progressbarFanHistory);
        }
    }
}
