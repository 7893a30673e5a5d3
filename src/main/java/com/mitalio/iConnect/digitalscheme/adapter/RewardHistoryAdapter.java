/*
 * Shows reward history records in a RecyclerView, one row per RewardHistoryDto, and opens a
 * voucher details dialog for completed gifts. onCreateViewHolder inflates a row, and ItemRowHolder
 * looks up the row's views once. onBindViewHolder fills those views from the record at the given
 * position and decides whether the voucher link appears. Clicking that link passes the same record
 * to showVoucherDetailsDialog, which builds and shows an AlertDialog from it using the context
 * given to the constructor.
 */
package com.mitalio.iConnect.digitalscheme.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.digitalscheme.dto.RewardHistoryDto;

import java.util.List;

public class RewardHistoryAdapter extends RecyclerView.Adapter<RewardHistoryAdapter.ItemRowHolder>
{

    /**
     * Rows to display; it may be null, in which case getItemCount reports zero rows.
     */
    private List<RewardHistoryDto> itemList;
    /**
     * The voucher dialog is inflated and built with this context rather than with the row's own
     * context.
     */
    private Context context;
    private OnRecyclerViewItemClickListener itemClickListener;

    /**
     * Method to assign all local field to passed values.
     * @param context
     * @param itemList
     * @param itemClickListener
     */
    public RewardHistoryAdapter(Context context, List<RewardHistoryDto> itemList, OnRecyclerViewItemClickListener itemClickListener) {

        this.context = context;
        this.itemList = itemList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params from reward_row_item are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_row_item, parent, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder holder, int position) {

        try {
            // Any exception raised from here on, such as an index outside itemList, is caught
            // below, and the row keeps whatever values were set before it.
            final RewardHistoryDto rewardDto = itemList.get(position);

            // Each text field follows the same rule: a non-empty value is shown after a ":  "
            // prefix, and otherwise the view is cleared. Clearing is needed because holders are
            // recycled and would otherwise show a previous row's text. For example, serial "A12"
            // shows ":  A12", while null or "" shows nothing.
            if (rewardDto.getSerialNo() != null && !rewardDto.getSerialNo().isEmpty()) {
                holder.tvRewardCouponCode.setText(":  " + rewardDto.getSerialNo());
            } else {
                holder.tvRewardCouponCode.setText("");
            }

            if (rewardDto.getAssignDate() != null && !rewardDto.getAssignDate().isEmpty()) {
                holder.tvRecievedDate.setText(":  " + rewardDto.getAssignDate());
            } else {
                holder.tvRecievedDate.setText("");
            }

            if (rewardDto.getRedeemDate() != null && !rewardDto.getRedeemDate().isEmpty())
            {
                holder.tvDateRecommonded.setText(":  " + rewardDto.getRedeemDate());
            } else {
                holder.tvDateRecommonded.setText("");
            }

            if (rewardDto.getAmount() != null && !rewardDto.getAmount().isEmpty()) {
                holder.tvRewardAmount.setText(":  " + rewardDto.getAmount());
            } else {
                holder.tvRewardAmount.setText("");
            }

            if (rewardDto.getGiftName() != null && !rewardDto.getGiftName().isEmpty()) {
                holder.tvRewardGift.setText(":  " + rewardDto.getGiftName());
            } else {
                holder.tvRewardGift.setText("");
            }

            if (rewardDto.getGiftStatus() != null && !rewardDto.getGiftStatus().isEmpty()) {
                holder.tvRewardGiftStatus.setText(":  " + rewardDto.getGiftStatus());
            } else {
                holder.tvRewardGiftStatus.setText("");
            }

            // The voucher link appears only when the gift status equals Completed ignoring case
            // and a gift card code is present. Status "completed" with code "X9" shows it, while
            // "Pending" or an empty code hides it. GONE is set explicitly so that a recycled row
            // does not keep a previous row's visible link.
            if( "Completed".equalsIgnoreCase(rewardDto.getGiftStatus()) && rewardDto.getGiftCardCode() != null && !rewardDto.getGiftCardCode().isEmpty())
            {
                holder.mRewardvoucherDetail.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.mRewardvoucherDetail.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, so a click always refers to the record now
            // bound to this holder and not the one it held before recycling.
            holder.mRewardvoucherDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    showVoucherDetailsDialog(v,rewardDto);
                }
            });

        }
        catch (Exception e)
        {
            e.getMessage();
        }
    }

    /**
     * Shows the gift voucher details dialog.
     */
    private void showVoucherDetailsDialog(View v, RewardHistoryDto dto)
    {
        // The dialog layout is inflated with this lookup result as the parent for layout params
        // only; it is not attached, because setView adds it to the dialog.
        ViewGroup viewGroup = v.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.voucher_detail, viewGroup, false);

        ImageView ivVoucherClose = dialogView.findViewById(R.id.ivVoucherClose);
        TextView tvGiftCardID = dialogView.findViewById(R.id.tvGiftCardID);
        TextView tvAmount = dialogView.findViewById(R.id.tvAmount);
        TextView tvGiftCardCode = dialogView.findViewById(R.id.tvGiftCardCode);
        TextView tvExpiary = dialogView.findViewById(R.id.tvExpiary);

        // Values are copied as they are, without the prefix or empty checks used for the row
        // fields.
        tvGiftCardID.setText(dto.getGiftCardId());
        tvAmount.setText(dto.getAmount());
        tvGiftCardCode.setText(dto.getGiftCardCode());
        tvExpiary.setText(dto.getExpiry());

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Once the dialog is not cancelable, back presses and outside touches leave it open, so
        // the close icon below is the way to dismiss it.
        alertDialog.setCancelable(false);

        ivVoucherClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return (null != itemList ? itemList.size() : 0);
    }

    /**
     * Caches the row's views once per inflated row, so binding does not repeat findViewById
     * lookups.
     */
    class ItemRowHolder extends RecyclerView.ViewHolder
    {

        public TextView tvRewardCouponCode,tvRecievedDate,tvDateRecommonded,tvflyerValidityTime,tvRewardGift,tvRewardAmount,tvRewardGiftStatus;

        public LinearLayout mRewardvoucherDetail;

        public ItemRowHolder(View itemView)
        {
            super(itemView);

            this.tvRewardCouponCode = itemView.findViewById(R.id.tvRewardCouponCode);
            this.tvRecievedDate = itemView.findViewById(R.id.tvRecievedDate);
            this.tvDateRecommonded = itemView.findViewById(R.id.tvDateRecommonded);
            this.tvflyerValidityTime = itemView.findViewById(R.id.iVflyerDownload);
            this.tvRewardGift = itemView.findViewById(R.id.tvRewardGift);
            this.tvRewardAmount = itemView.findViewById(R.id.tvRewardAmount);
            this.tvRewardGiftStatus = itemView.findViewById(R.id.tvRewardGiftStatus);
            this.mRewardvoucherDetail = itemView.findViewById(R.id.rewardvoucherDetail);
        }
    }
}
