/*
 * Shows credit and debit report entries as rows in a RecyclerView. The list given to the
 * constructor is kept as is. Each row inflates report_credit_debit once into an ItemViewHolder
 * that caches six text views. Binding then copies six entity fields into those views by position,
 * so the RecyclerView runs onCreateViewHolder only when it has no row to reuse and
 * onBindViewHolder for every position shown.
 */
package com.mitalio.iConnect.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.report.dto.CreditDebitReportEntity;

import java.util.List;

public class CreditDebitReportAdapter  extends RecyclerView.Adapter<CreditDebitReportAdapter.ItemViewHolder> {

    /**
     * Held by reference and not copied, so edits the caller makes to the list appear here. It may
     * be null, which getItemCount turns into an empty list, so no row is ever bound.
     */
    private List<CreditDebitReportEntity> list;

    public CreditDebitReportAdapter(Context context, List<CreditDebitReportEntity> entities) {
        this.list = entities;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the parent only supplies layout parameters; the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_credit_debit, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        // All six views are set on every bind, so a reused holder never keeps text from the row it
        // showed before.
        final CreditDebitReportEntity entity = list.get(position);

        holder.tv_doc_no.setText(entity.getAccountingDocumentNumber());
        holder.tv_doc_type.setText(entity.getDocumenttype());
        holder.tv_item_txt.setText(entity.getItemText());
        holder.tv_local_curr.setText(entity.getLocalcurrency());
        holder.tv_posting_date.setText(entity.getPostingDate());
        holder.tv_assignment_number.setText(entity.getAssignmentnumber());

    }

    @Override
    public int getItemCount() {
        return (list == null ? 0 : list.size());
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_doc_no,
                tv_posting_date, tv_doc_type,tv_local_curr, tv_assignment_number,tv_item_txt;


        public ItemViewHolder(View v) {
            super(v);

            // Each view is looked up once per holder instead of on every bind. An id missing from
            // report_credit_debit leaves its field null, and binding that field then throws.
            tv_doc_no = v.findViewById(R.id.tv_doc_no);
            tv_posting_date = v.findViewById(R.id.tv_posting_date);
            tv_doc_type = v.findViewById(R.id.tv_doc_type);
            tv_local_curr = v.findViewById(R.id.tv_local_curr);
            tv_assignment_number = v.findViewById(R.id.tv_assignment_number);
            tv_item_txt = v.findViewById(R.id.tv_item_txt);

        }
    }
}
