/*
 * Shows one invoice: its number as the title and, when a url is given, the picture Glide loads
 * from that url; the back image pops this fragment. Both values come from the INV_NO and INV_PDF
 * argument keys, so the arguments must be set. The support action bar is hidden while the screen
 * is resumed and shown again when it stops.
 */
package com.mitalio.iConnect.fan_activities.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.databinding.FragmentFanInvoicePdfBinding;

/** One uploaded invoice (INV_NO, and INV_PDF: the invoice's image url) opened from the invoice history. */
public class FanInvoicePDFFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private FragmentFanInvoicePdfBinding fragmentFanInvoicePdfBinding;

    public static FanInvoicePDFFragment newInstance(String param1, String param2) {
        FanInvoicePDFFragment fragment = new FanInvoicePDFFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container.
        fragmentFanInvoicePdfBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_fan_invoice_pdf, container, false);
        View root = fragmentFanInvoicePdfBinding.getRoot();
        ((TextView) root.findViewById(R.id.titleFanInvoicePdf)).setText("" + getArguments().getString("INV_NO"));
        String invoiceUrl = getArguments().getString("INV_PDF");
        // A null or empty url starts no load and leaves the image view as the layout draws it.
        if (invoiceUrl != null && !invoiceUrl.isEmpty()) {
            // Glide.with(this) ties the load to this fragment's lifecycle, so the request is
            // paused when the fragment stops and cleared when it is destroyed.
            Glide.with(this).load(invoiceUrl).into((ImageView) root.findViewById(R.id.ivFanInvoicePdf));
        }
        root.findViewById(R.id.ivBackFanInvoicePdf).setOnClickListener(this);
        return fragmentFanInvoicePdfBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public void onStop() {
        // Pairs with onResume, so the bar comes back for whichever screen follows.
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBackFanInvoicePdf) {
            getFragmentManager().popBackStack();
        }
    }
}
