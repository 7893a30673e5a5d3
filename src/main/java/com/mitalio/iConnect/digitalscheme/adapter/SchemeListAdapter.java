/*
 * Shows scheme flyers in a RecyclerView, each row with a title, validity text and a thumbnail
 * loaded by Glide. onCreateViewHolder inflates a row, ItemRowHolder keeps its views, and
 * onBindViewHolder fills them from the flyer at the given position. A tap on the row passes a
 * string built from the image URL and title to the OnRecyclerViewItemClickListener given to the
 * constructor. A tap on the download icon hands the image URL to CommonUtility.downloadFile, or
 * shows a toast when there is none.
 */
package com.mitalio.iConnect.digitalscheme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.digitalscheme.dto.schemeFlyerDataDto;

import java.util.List;

public class SchemeListAdapter  extends RecyclerView.Adapter<SchemeListAdapter.ItemRowHolder>
{

    private List<schemeFlyerDataDto> itemList;
    private Context context;
    private OnRecyclerViewItemClickListener itemClickListener;

    /**
     * Method to assign all local field to passed values.
     * @param context
     * @param itemList
     * @param itemClickListener
     */
    public SchemeListAdapter(Context context, List<schemeFlyerDataDto> itemList, OnRecyclerViewItemClickListener itemClickListener) {

        this.context = context;
        this.itemList = itemList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.scheme_row_item, parent, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder holder, int position) {

        try {
            // An exception from here on, such as an index outside itemList, is caught below and
            // leaves the row as bound so far.
            final schemeFlyerDataDto schemeFlyer = itemList.get(position);

            // Null or empty values clear the view, so a recycled row does not show an earlier
            // flyer's text.
            if (schemeFlyer.getTitle() != null && !schemeFlyer.getTitle().isEmpty()) {
                holder.textViewName.setText(schemeFlyer.getTitle());
            } else {
                holder.textViewName.setText("");
            }

            if (schemeFlyer.getValidity() != null && !schemeFlyer.getValidity().isEmpty()) {
                holder.tvflyerValidityTime.setText(schemeFlyer.getValidity());
            } else {
                holder.tvflyerValidityTime.setText("");
            }

            if (schemeFlyer.getImg_url() != null && !schemeFlyer.getImg_url().isEmpty()) {
                // RoundedCorners(14) rounds the image corners with a radius of 14 pixels. Without
                // a URL, the request on this view is cleared, which stops a pending load and
                // removes an image left over from the row's earlier use.
                Glide.with(context).load(schemeFlyer.getImg_url()).apply(RequestOptions.bitmapTransform(new RoundedCorners(14))).into(holder.ivFlyer);
            } else {
                Glide.with(context).clear(holder.ivFlyer);
            }

            // The listener receives the URL and title joined by "&". A URL "a.png" and title
            // "Diwali" give "a.png&Diwali", and a null part appears as the text null.
            String scheme = schemeFlyer.getImg_url() + "&" + schemeFlyer.getTitle();
            // The position is read when the click happens, so it reflects the row's current
            // adapter position rather than the one at bind time.
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemCLicked(v, holder.getAdapterPosition(),scheme));

            holder.imageViewDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    // The URL is checked again at click time; an empty one shows a toast instead
                    // of starting a download.
                    if (schemeFlyer.getImg_url() != null && !schemeFlyer.getImg_url().isEmpty())
                    {

                        String url = schemeFlyer.getImg_url();
                        // Every download is requested with this same fixed name, whatever the
                        // flyer.
                        String pdfname = "pdfname";
                        CommonUtility.downloadFile(context,url,pdfname);


                    }
                    else
                    {
                        Toast.makeText(context,"No Data Found",Toast.LENGTH_LONG).show();

                    }

                }
            });

        }
        catch (Exception e)
        {
            e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != itemList ? itemList.size() : 0);
    }

    /**
     * Looks up the row views once per inflated row. The download icon is a separate view with its
     * own listener, apart from the whole-row listener.
     */
    class ItemRowHolder extends RecyclerView.ViewHolder
    {

        public TextView  tvflyerValidityTime, textViewName;
        public ImageView ivFlyer,imageViewDownload;

        public ItemRowHolder(View itemView)
        {
            super(itemView);

            this.tvflyerValidityTime = itemView.findViewById(R.id.tvflyerValidityTime);
            this.textViewName = itemView.findViewById(R.id.tvflyerSchemeName);
            this.ivFlyer = itemView.findViewById(R.id.flyerRoundedImageView);
            this.imageViewDownload = itemView.findViewById(R.id.iVflyerDownload);
        }
    }
}
