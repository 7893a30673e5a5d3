/*
 * Shows a Base64-encoded invoice image taken from the fragment arguments and passes it, with the
 * invoice number, invoice value and fan quantity, back to FanSecondaryReportFragment. onCreateView
 * reads the "ImgInvoice", "InvoiceNO", "InvoiceValue" and "FanQty" arguments, starts
 * DecodeImageTask to turn the Base64 string into a Bitmap off the main thread, and wires up the
 * upload and back views. The upload button, the back icon and the hardware back key each replace
 * content_frame with FanSecondaryReportFragment. Only the upload button sends the image string
 * under "Base64Key"; the back icon sends an empty string, and the back key sends no bundle. The
 * action bar is hidden while the fragment is resumed and shown again on stop.
 */
package com.mitalio.iConnect.fan_activities.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.databinding.FragmentFanUploadImageBinding;

import io.reactivex.disposables.CompositeDisposable;

/**
 * As the click listener, onClick sorts the upload and back views registered in onCreateView by
 * their ids.
 */
public class FanUploadImageFragment extends Fragment implements View.OnClickListener {

    private FragmentFanUploadImageBinding fragmentFanUploadImageBinding;
    private RetrofitInterface apiInterface;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Copied from the arguments in onCreateView and forwarded unchanged in every bundle that
     * onClick builds.
     */
    String InvoiceNO, InvoiceValue, FanQty;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mAttachements;

    /**
     * Holds the Base64 image string from "ImgInvoice". When it is null or empty, nothing is
     * decoded and the upload button does nothing.
     */
    private String mAttachement;
    private Context mContext;

    public FanUploadImageFragment() {
        // Required empty public constructor
    }

    public void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);

        mContext = context;
    }
    /**
     * Hides the action bar while this screen is visible, and onStop shows it again, so the two
     * overrides must stay paired.
     */
    public void onResume(){
        super.onResume();
        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
    }

    public void onStop(){
        super.onStop();
        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the composite clears any subscriptions it holds; after that, RxJava disposes
        // anything added to it straight away.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }



    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FanUploadImageFragment.
     */
    public static FanUploadImageFragment newInstance(String param1, String param2) {
        FanUploadImageFragment fragment = new FanUploadImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // onCreateView calls getArguments() without a null check, so this fragment must always be
        // given an arguments bundle, and the image and invoice keys must be put into it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mAttachements = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentFanUploadImageBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_fan_upload_image, container, false);

        mAttachement = getArguments().getString("ImgInvoice");

        InvoiceNO = getArguments().getString("InvoiceNO");
        InvoiceValue = getArguments().getString("InvoiceValue");
        FanQty = getArguments().getString("FanQty");
        // Both a null string and an empty string skip decoding, so the image view keeps its layout
        // default.
        if (mAttachement != null) {
            if (!mAttachement.isEmpty()) {
                /* Setting bitmap image*/
                new DecodeImageTask().execute(mAttachement);
            }
        }

        fragmentFanUploadImageBinding.btnUploadPic.setOnClickListener(this);
        fragmentFanUploadImageBinding.ivBackFanUpload.setOnClickListener(this);


        // The root view must be focusable and focused for its key listener to receive the back
        // key.
        this.fragmentFanUploadImageBinding.getRoot().getRootView().setFocusableInTouchMode(true);
        this.fragmentFanUploadImageBinding.getRoot().getRootView().requestFocus();
        this.fragmentFanUploadImageBinding.getRoot().getRootView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A back press arrives as ACTION_DOWN followed by ACTION_UP. The DOWN event
                // reaches the else branch and is consumed, so the default back handling does not
                // run. The UP event performs the replace.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    // Unlike onClick, this path adds no back stack entry and passes "Back" as the
                    // first parameter instead of a bundle of invoice data.
                    FanSecondaryReportFragment fanSecondaryReportFragment = FanSecondaryReportFragment.newInstance("Back", "");
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.content_frame, fanSecondaryReportFragment, "FanSecondaryReportFragment")
                            .commit();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }

                return false;
            }
        });

        return fragmentFanUploadImageBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        Fragment fanSecondaryReportFrag;
        switch (v.getId()) {
            case R.id.btnUploadPic:
                if (mAttachement != null) {
                    if (!mAttachement.isEmpty()) {
                        bundle.putString("Base64Key", mAttachement);
                        bundle.putString("InvoiceNO", InvoiceNO);
                        bundle.putString("InvoiceValue", InvoiceValue);
                        bundle.putString("FanQty", FanQty);

                        // setArguments replaces the bundle that newInstance built, so the two
                        // empty parameters are dropped and only the invoice bundle reaches the
                        // next fragment.
                        fanSecondaryReportFrag = FanSecondaryReportFragment.newInstance("", "");
                        fanSecondaryReportFrag.setArguments(bundle);

                        // Because the transaction is added to the back stack, system back can
                        // return to this screen.
                        getFragmentManager().beginTransaction()
                                .replace(R.id.content_frame,
                                        fanSecondaryReportFrag,
                                        "FanSecondaryReportFragment")
                                .addToBackStack(null)
                                .commit();
                    }
                }
                break;
            case R.id.ivBackFanUpload:
                // An empty "Base64Key" tells the report screen that no image was chosen, while the
                // invoice fields still go back.
                bundle.putString("Base64Key", "");
                bundle.putString("InvoiceNO", InvoiceNO);
                bundle.putString("InvoiceValue", InvoiceValue);
                bundle.putString("FanQty", FanQty);

                fanSecondaryReportFrag = FanSecondaryReportFragment.newInstance("", "");
                fanSecondaryReportFrag.setArguments(bundle);

                getFragmentManager().beginTransaction()
                        .replace(R.id.content_frame,
                                fanSecondaryReportFrag,
                                "FanSecondaryReportFragment")
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }

    /**
     * Decodes the Base64 image on a background thread and shows a progress dialog until the bitmap
     * is set on ivUploadPic.
     */
    private class DecodeImageTask extends AsyncTask<String, Bitmap, Bitmap> {
        private ProgressDialog progressDoalog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog is already visible
            // while decoding.
            progressDoalog = new ProgressDialog(getActivity());
            progressDoalog.setMessage("Its loading....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDoalog.show();
        }

        @Override
        protected void onProgressUpdate(Bitmap... values) {
        }

        @Override
        protected Bitmap doInBackground(String... args) {
            // Reads the mAttachement field instead of args[0]; both hold the same string passed in
            // onCreateView. Base64.DEFAULT accepts line breaks inside the data.
            byte[] decodedString = Base64.decode(mAttachement, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            int width = decodedByte.getWidth();
            int height = decodedByte.getHeight();

            return decodedByte;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread, so it can touch the binding; the dialog is dismissed only
            // after the bitmap is in place.
            fragmentFanUploadImageBinding.ivUploadPic.setImageBitmap(bitmap);
            progressDoalog.dismiss();
            return;
        }
    }
}
