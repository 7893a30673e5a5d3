package com.mitalio.iConnect.pdi_request.adapter;

import android.content.Context;

import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.pdi_request.model.DebitNoteModel;

import java.util.List;

/** The delivery challan's image slots: the same slots as the debit note's. */
public class InvoiceUploadDeliveryListAdapter extends InvoiceUploadListAdapter {

    public InvoiceUploadDeliveryListAdapter(Context context, int imageCount, List<DebitNoteModel> images, OnRecyclerViewItemClickListener listener) {
        super(context, imageCount, images, listener);
    }
}
