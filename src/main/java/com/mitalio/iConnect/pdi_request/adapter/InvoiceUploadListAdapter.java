/*
 * Turns each DebitNoteModel into an invoice_upload_row. A set id gives the uploaded look, with the
 * image loaded by Glide and a delete mark, while a missing or empty id gives the add look. Clicks
 * go back through the listener, which tells the two kinds apart by whether an id is passed.
 */
package com.mitalio.iConnect.pdi_request.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.pdi_request.model.DebitNoteModel;

import java.util.List;

/**
 * The image slots of a PDI document: an uploaded image shows with its delete mark (the listener gets its id),
 * an empty slot (blank id) asks the listener to pick an image. Shows imageCount slots.
 */
public class InvoiceUploadListAdapter extends RecyclerView.Adapter<InvoiceUploadListAdapter.ViewHolder> {

    private final Context context;
    private final int imageCount;
    /**
     * The list is held by reference, not copied; the caller changes it and must notify the adapter
     * before the rows update.
     */
    private final List<DebitNoteModel> images;
    private final OnRecyclerViewItemClickListener listener;

    public InvoiceUploadListAdapter(Context context, int imageCount, List<DebitNoteModel> images, OnRecyclerViewItemClickListener listener) {
        this.context = context;
        this.imageCount = imageCount;
        this.images = images;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.invoice_upload_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DebitNoteModel image = images.get(position);
        // For example, an id of "" counts as empty, the same as null.
        boolean uploaded = image.getId() != null && !image.getId().isEmpty();
        holder.ivDelete.setVisibility(uploaded ? View.VISIBLE : View.GONE);
        holder.tvDelete.setVisibility(uploaded ? View.VISIBLE : View.GONE);
        holder.tvAdd.setVisibility(uploaded ? View.GONE : View.VISIBLE);
        if (uploaded) {
            Glide.with(context).load(image.getImage()).placeholder(R.drawable.ic_add_image).into(holder.ivImage);
            // Rows are reused, so the pick listener that an earlier empty slot set on this view
            // must be removed here.
            holder.ivImage.setOnClickListener(null);
            // The position is read at click time, so a row that has moved reports its current
            // place, or -1 if it has been removed.
            holder.ivDelete.setOnClickListener(v -> listener.onItemCLicked(v, holder.getAdapterPosition(), image.getId()));
        } else {
            // The placeholder replaces any picture that a reused row still shows.
            holder.ivImage.setImageResource(R.drawable.ic_add_image);
            holder.ivImage.setOnClickListener(v -> listener.onItemCLicked(v, holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        // Shows the smaller count: imageCount 3 with 5 images gives 3 rows, with 2 images gives 2,
        // and a null list gives 0.
        return images == null ? 0 : Math.min(imageCount, images.size());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage, ivDelete;
        final TextView tvAdd, tvDelete;

        ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_invoice_image);
            ivDelete = view.findViewById(R.id.iv_invoice_delete);
            tvAdd = view.findViewById(R.id.tv_invoice_add);
            tvDelete = view.findViewById(R.id.tv_invoice_delete);
        }
    }
}
