/*
 * Feeds a dropdown with suggestion strings from the adapter's own list, which setData replaces as
 * a whole. Its filter never narrows that list by the typed text but hands all of it back, so the
 * dropdown shows exactly what the last setData supplied.
 */
package com.mitalio.iConnect.home.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public class AutoSuggestAdapter extends ArrayAdapter<String> implements Filterable {

    /**
     * Kept apart from ArrayAdapter's own storage, which the constructor leaves empty; that is why
     * getCount and getItem are overridden to read from this list.
     */
    private List<String> mlistData = new ArrayList<>();

    public AutoSuggestAdapter(final Context context, final int layoutResourceId) {
        super(context, layoutResourceId);
    }

    /**
     * Clears then copies the elements into the adapter's own list, so later changes to the
     * caller's list don't show here; a null argument throws in addAll, and no observer is notified
     * until the filter publishes.
     */
    public void setData(final List<String> listCategories) {
        mlistData.clear();

        mlistData.addAll(listCategories);
    }

    @Override
    public int getCount() {
        return mlistData.size();
    }

    @Override
    public String getItem(final int position) {
        return mlistData.get(position);
    }

    public String getObject(int pos) {
        return mlistData.get(pos);
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                final FilterResults filterResults = new FilterResults();

                // A null constraint leaves count at 0, which publishResults turns into
                // notifyDataSetInvalidated.
                if (constraint != null) {
                    filterResults.values = mlistData;
                    filterResults.count = mlistData.size();
                }

                return filterResults;
            }



            @Override
            protected void publishResults(final CharSequence constraint, final FilterResults results) {
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
