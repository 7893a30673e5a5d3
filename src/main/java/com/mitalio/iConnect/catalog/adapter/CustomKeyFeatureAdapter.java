/*
 * Binds an array of key-feature strings to a list, one text row per element, and reuses rows
 * through a ViewHolder kept in each row's tag.
 */
package com.mitalio.iConnect.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitalio.iConnect.R;

public class CustomKeyFeatureAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private String[] keyfeature_data;

    public CustomKeyFeatureAdapter(Context c, String[] keyfeaturelist)
    {
        keyfeature_data = keyfeaturelist;
        mInflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static class ViewHolder
    {
        public TextView textView_key;
    }

    @Override
    public int getCount() {

        // The array is read directly, so a null array makes this throw.
        return keyfeature_data.length;
    }

    @Override
    public Object getItem(int position) {
        return keyfeature_data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View row;

        // Rows are inflated only when there is none to recycle; a reused row already carries its
        // holder as its tag.
        if(convertView == null) {
            holder = new ViewHolder();
            row = mInflater.inflate(R.layout.keyfeature_layout, null);

            holder.textView_key = row.findViewById(R.id.tv_key_feature);
            row.setTag(holder);



        } else
        {
            holder = (ViewHolder)convertView.getTag();
            row = convertView;
        }

        // Concatenating with "" turns a null element into the text "null" instead of throwing.
        holder.textView_key.setText(""+keyfeature_data[position]);


        return row;
    }


}
