/*
 * Shows one PDI request passed in through fragment arguments and routes the user on to its packing
 * slip, delivery challan and debit note screens. onCreate copies eight string arguments into
 * fields, and onCreateView shows them and starts a network call that loads the request's packing
 * slip records. The three buttons read save flags from the first record of that response. Until
 * the call has returned, or if it fails, they only show a message or do nothing. Each screen
 * opened from here gets the same eight values under the same keys, so the request's details travel
 * with the user.
 */
package com.mitalio.iConnect.pdi_request.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.pdi_request.Models.PackgingClass;
import com.mitalio.iConnect.pdi_request.model.PdiPackingSlipsDataEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PDIViewDetails extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String TAG = "PDIViewDetails";

    /**
     * Holds the subscription of the packing slip call so onDestroyView can drop it; responses that
     * arrive later are then no longer delivered to this fragment.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach, which runs before onCreate and onCreateView, so it is non-null wherever it
     * is used for toasts, network checks and preferences.
     */
    private Context mContext;

    private TextView tv_scheduledate, tv_devisionvalue, tv_quantityvalue, tv_acceptquantityvalue, tv_statusvalue, tv_createddatevalue, tv_requestnovalue, tv_requesttypevalue;
    private Button btn_packingslip, btn_deliverychallan, btn_debitnote;

    /**
     * Holds the packing slip save flag of the first record, read again on each tap of the packing
     * slip button.
     */
    String savePackagingSlipFlag = "";
    /**
     * Start as empty strings but take whatever onCreate reads, which is null for a key missing
     * from the arguments; the "" + value concatenations below then show the text "null".
     */
    String scheduledate = "", devisionvalue = "", quantityvalue = "", acceptedQnty = "",statusvalue = "", createddatevalue = "", requesttypevalue = "", requestno = "";

    private ImageView imgbck_btn;
    private RetrofitInterface apiInterface;
    private SharedPrefsManager sharedPrefsManager;

    /**
     * Stays null until hitPDIpackingslipdata gets a response with status "200"; only its first
     * element is ever read.
     */
    private List<PdiPackingSlipsDataEntity> pdiPackingSlipList;
    /**
     * Copied from the first packing slip record and forwarded to the delivery challan and debit
     * note form screens; they stay empty strings if the call fails or returns no records.
     */
    private String dist_gstinstate = "", dist_gstinno = "", dist_phoneno = "", plantaddress ="", plantphone = "", gstinno = "";

    public PDIViewDetails() {
        // Required empty public constructor
    }

    public static PDIViewDetails newInstance(String param1, String param2) {
        PDIViewDetails fragment = new PDIViewDetails();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, the first getArguments() call throws, the catch swallows it
        // and all eight fields keep their empty defaults.
        try {
            scheduledate = getArguments().getString("SCHEDULEDATE");
            devisionvalue = getArguments().getString("DIVISION");
            quantityvalue = getArguments().getString("QUANTITY");
            acceptedQnty = getArguments().getString("ACCEPTED_QNTY");
            statusvalue = getArguments().getString("STATUS");
            createddatevalue = getArguments().getString("CREATEDDATE");
            requesttypevalue = getArguments().getString("REQUESTTYPE");
            requestno = getArguments().getString("REQUESTNO");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_view_details, container, false);


        ((HomePageActivity) getActivity()).findViewById(R.id.toolbar_layout).setVisibility(View.GONE);

        // Text views for the eight request values; none of them is filled if either date below is
        // too short or null.
        tv_scheduledate = view.findViewById(R.id.tv_scheduledate);
        tv_devisionvalue = view.findViewById(R.id.tv_divsionvalue);
        tv_quantityvalue = view.findViewById(R.id.tv_quantityvalue);
        tv_acceptquantityvalue = view.findViewById(R.id.tv_acceptquantityvalue);
        tv_statusvalue = view.findViewById(R.id.tv_statusvalue);
        tv_createddatevalue = view.findViewById(R.id.tv_createddatevalue);
        tv_requestnovalue = view.findViewById(R.id.tv_requestnovalue);
        tv_requesttypevalue = view.findViewById(R.id.tv_requesttypevalue);

        btn_packingslip = view.findViewById(R.id.btn_packingslip);
        btn_deliverychallan = view.findViewById(R.id.btn_deliverychallan);
        btn_debitnote = view.findViewById(R.id.btn_debitnote);
        // Divider that is shown only for approved requests, near the end of this method.
        View lineView = view.findViewById(R.id.pdiviewdetails_lineight);


        // The Retrofit service used by hitPDIpackingslipdata; it must be created before that call,
        // which happens further down this method.
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(mContext);
        imgbck_btn = view.findViewById(R.id.viewdetails_backimage);



        // Both substrings run before any setText, so if either date string is null or shorter than
        // 10 characters, the exception skips every setText and all eight views keep their layout
        // text.
        try {

            // Show only the date part (first 10 characters) of the timestamps
            String createdDate = createddatevalue.substring(0, 10);
            String scheduleDate = scheduledate.substring(0,10);
            tv_scheduledate.setText(scheduleDate);
            tv_acceptquantityvalue.setText("" + acceptedQnty);

            tv_devisionvalue.setText("" + devisionvalue);
            tv_quantityvalue.setText("" + quantityvalue);
            tv_statusvalue.setText("" + statusvalue);
            tv_createddatevalue.setText("" + createdDate);
            tv_requestnovalue.setText("" + requestno);
            tv_requesttypevalue.setText("" + requesttypevalue);

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Started here so the flags are usually loaded before a button is tapped; it runs
        // asynchronously, so a quick tap can still find pdiPackingSlipList null.
        hitPDIpackingslipdata();


        // Going back rebuilds PDIViewRequestFragment with the same eight keys this fragment
        // received. The replace is not added to the back stack.
        imgbck_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PDIViewRequestFragment fragment = new PDIViewRequestFragment();
                Bundle args = new Bundle();
                args.putString("SCHEDULEDATE", scheduledate);
                args.putString("DIVISION", devisionvalue);
                args.putString("QUANTITY", quantityvalue);
                args.putString("STATUS", statusvalue);
                args.putString("ACCEPTED_QNTY", acceptedQnty);
                args.putString("CREATEDDATE", createddatevalue);
                args.putString("REQUESTNO", requestno);
                args.putString("REQUESTTYPE", requesttypevalue);
                fragment.setArguments(args);
                getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
            }
        });


        // Chooses the packing slip screen from the first record's save flag. "0" opens the entry
        // form PdiPackingSlipFragment; "1" opens PDIGeneratedFragment with FromPage "PackingSlip";
        // any other value, a null list or an empty list shows "Data not Found". A null flag throws
        // inside the try and the tap does nothing.
        btn_packingslip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    if (pdiPackingSlipList != null && pdiPackingSlipList.size() > 0) {
                        savePackagingSlipFlag = pdiPackingSlipList.get(0).getSave_Flag_PackingSlip();
                        if (savePackagingSlipFlag.equalsIgnoreCase("0")) {
                            // The form is given the request number twice, under "Req_No" and under
                            // "REQUESTNO".
                            PdiPackingSlipFragment fragment = new PdiPackingSlipFragment();
                            Bundle args = new Bundle();
                            args.putString("Req_No", requestno);
                            args.putString("SCHEDULEDATE", scheduledate);
                            args.putString("DIVISION", devisionvalue);
                            args.putString("QUANTITY", quantityvalue);
                            args.putString("STATUS", statusvalue);
                            args.putString("ACCEPTED_QNTY", acceptedQnty);
                            args.putString("CREATEDDATE", createddatevalue);
                            args.putString("REQUESTNO", requestno);
                            args.putString("REQUESTTYPE", requesttypevalue);
                            fragment.setArguments(args);
                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.content_frame, fragment);
                            fragmentTransaction.commit();

                        } else if (savePackagingSlipFlag.equalsIgnoreCase("1")) {


                            Bundle dataBundle = new Bundle();
                            dataBundle.putString("FromPage", "PackingSlip");
                            dataBundle.putString("ReqNo", "" + requestno);
                            dataBundle.putString("ACCEPTED_QNTY", acceptedQnty);
                            dataBundle.putString("SCHEDULEDATE", scheduledate);
                            dataBundle.putString("DIVISION", devisionvalue);
                            dataBundle.putString("QUANTITY", quantityvalue);
                            dataBundle.putString("STATUS", statusvalue);
                            dataBundle.putString("CREATEDDATE", createddatevalue);
                            dataBundle.putString("REQUESTNO", requestno);
                            dataBundle.putString("REQUESTTYPE", requesttypevalue);
                            Fragment fragment = new PDIGeneratedFragment();
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            fragment.setArguments(dataBundle);
                            ft.replace(R.id.content_frame, fragment);
                            // Unlike the form branch above, this screen is added to the back
                            // stack, so Back returns to this fragment.
                            ft.addToBackStack(null);
                            ft.commit();


                        } else {
                            Toast.makeText(mContext, "Data not Found", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(mContext, "Data not Found", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });

        // The delivery challan may be opened only after the packing slip is saved, that is when
        // the packing slip flag is "1". A null or empty list makes get(0) throw; the catch only
        // prints it, so the tap then has no visible effect.
        btn_deliverychallan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    String databasePackingSlipFlag = pdiPackingSlipList.get(0).getSave_Flag_PackingSlip();
                    if (databasePackingSlipFlag.equalsIgnoreCase("1")) {

                        // delchallanpage then picks the form or the generated screen from the
                        // delivery challan flag.
                        delchallanpage();

                    } else {
                        Toast.makeText(mContext, "Please submit packing slip.", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                   e.printStackTrace();
                }
            }


        });

        // The debit note needs both earlier steps saved. For example, packing slip "1" and challan
        // "0" shows "Please submit delivery chalan.", while both "1" leads to debitnotepage. A
        // challan flag other than "0" or "1" shows nothing.
        btn_debitnote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    String databasePackingSlipFlag = pdiPackingSlipList.get(0).getSave_Flag_PackingSlip();
                    String databaseDelChallanFlag = pdiPackingSlipList.get(0).getSave_Flag_DeliveryChallan();
                    if (databasePackingSlipFlag.equalsIgnoreCase("1")) {
                        if (databaseDelChallanFlag.equalsIgnoreCase("1")) {
                            debitnotepage();
                        } else if (databaseDelChallanFlag.equalsIgnoreCase("0")) {
                            Toast.makeText(mContext, "Please submit delivery chalan.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(mContext, "Please submit packing slip.", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        try {
            // The comparison is exact and case-sensitive, so "approved" does not show the divider.
            // For any other status its visibility stays as the layout sets it.
            if (statusvalue!=null &&statusvalue.equals("APPROVED")){
                lineView.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){e.printStackTrace();}

        return view;
    }
    //Method for debit Note page
    private void debitnotepage() {
        try {

            String databaseDebitNoteFlag = pdiPackingSlipList.get(0).getSave_Flag_DebitNote();

            if (databaseDebitNoteFlag.equalsIgnoreCase("0")) {

                Bundle dataBundle = new Bundle();
                dataBundle.putString("DISTGSTINSTATE", dist_gstinstate);
                dataBundle.putString("DISTGSTINNO", dist_gstinno);
                dataBundle.putString("PLANTADDRESS", plantaddress);
                dataBundle.putString("PLANTPHONE", plantphone);
                dataBundle.putString("GSTINNO", gstinno);
                dataBundle.putString("REQUESTNO", requestno);
                dataBundle.putString("DISTPHONENO", dist_phoneno);
                dataBundle.putString("ACCEPTED_QNTY", acceptedQnty);
                dataBundle.putString("ReqNo", "" + requestno);
                dataBundle.putString("SCHEDULEDATE", scheduledate);
                dataBundle.putString("DIVISION", devisionvalue);
                dataBundle.putString("QUANTITY", quantityvalue);
                dataBundle.putString("STATUS", statusvalue);
                dataBundle.putString("CREATEDDATE", createddatevalue);
                dataBundle.putString("REQUESTNO", requestno);
                dataBundle.putString("REQUESTTYPE", requesttypevalue);


                // This branch uses the activity's support fragment manager and is not added to the
                // back stack. The "1" branch below uses getFragmentManager() and is added to the
                // back stack.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                DebitNoteFragment fragmentItem = new DebitNoteFragment();
                fragmentItem.setArguments(dataBundle);
                ft.replace(R.id.content_frame, fragmentItem);
                ft.commit();

            } else if (databaseDebitNoteFlag.equalsIgnoreCase("1")) {
                Bundle dataBundle = new Bundle();
                dataBundle.putString("FromPage", "DebitNote");
                dataBundle.putString("ReqNo", "" + requestno);
                dataBundle.putString("ACCEPTED_QNTY", acceptedQnty);
                dataBundle.putString("SCHEDULEDATE", scheduledate);
                dataBundle.putString("DIVISION", devisionvalue);
                dataBundle.putString("QUANTITY", quantityvalue);
                dataBundle.putString("STATUS", statusvalue);
                dataBundle.putString("CREATEDDATE", createddatevalue);
                dataBundle.putString("REQUESTNO", requestno);
                dataBundle.putString("REQUESTTYPE", requesttypevalue);

                Fragment fragment = new UploadDebitNoteFragment();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragment.setArguments(dataBundle);
                fragmentTransaction.replace(R.id.content_frame, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Method for Delivery Challan page
    private void delchallanpage() {
        try {
            String databaseDelChallanFlag = pdiPackingSlipList.get(0).getSave_Flag_DeliveryChallan();
            if (databaseDelChallanFlag.equalsIgnoreCase("0")) {

                // Unlike the debit note form, this bundle gets no DISTPHONENO and no ReqNo.
                Bundle dataBundle = new Bundle();
                dataBundle.putString("DISTGSTINSTATE", dist_gstinstate);
                dataBundle.putString("DISTGSTINNO", dist_gstinno);
                dataBundle.putString("PLANTADDRESS", plantaddress);
                dataBundle.putString("PLANTPHONE", plantphone);
                dataBundle.putString("GSTINNO", gstinno);
                dataBundle.putString("REQUESTNO", requestno);
                dataBundle.putString("ACCEPTED_QNTY", acceptedQnty);
                dataBundle.putString("SCHEDULEDATE", scheduledate);
                dataBundle.putString("DIVISION", devisionvalue);
                dataBundle.putString("QUANTITY", quantityvalue);
                dataBundle.putString("STATUS", statusvalue);
                dataBundle.putString("CREATEDDATE", createddatevalue);
                dataBundle.putString("REQUESTNO", requestno);
                dataBundle.putString("REQUESTTYPE", requesttypevalue);


                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                PdiDeliveryChallan fragmentItem = new PdiDeliveryChallan();
                fragmentItem.setArguments(dataBundle);
                ft.replace(R.id.content_frame, fragmentItem);
                ft.commit();

            } else if (databaseDelChallanFlag.equalsIgnoreCase("1")) {
                Bundle dataBundle = new Bundle();
                dataBundle.putString("FromPage", "DeliveryChalan");
                dataBundle.putString("ReqNo", "" + requestno);
                dataBundle.putString("ACCEPTED_QNTY", acceptedQnty);
                dataBundle.putString("SCHEDULEDATE", scheduledate);
                dataBundle.putString("DIVISION", devisionvalue);
                dataBundle.putString("QUANTITY", quantityvalue);
                dataBundle.putString("STATUS", statusvalue);
                dataBundle.putString("CREATEDDATE", createddatevalue);
                dataBundle.putString("REQUESTNO", requestno);
                dataBundle.putString("REQUESTTYPE", requesttypevalue);

                Fragment fragment = new UploadDeliveryChallanFragment();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragment.setArguments(dataBundle);
                fragmentTransaction.replace(R.id.content_frame, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the packing slip records for requestno. Without a network connection it returns
     * silently, leaving pdiPackingSlipList null, so the buttons then show "Data not Found" or do
     * nothing.
     */
    private void hitPDIpackingslipdata() {
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }

        // The request string is built by ServerConfig from the packing slip endpoint, the context,
        // this class's simple name with ".class" added, and the request number.
        final String request_string = ServerConfig.packingslipdata(ServerConfig.getPackingSlipData(), mContext, PDIViewDetails.class.getSimpleName() + ".class", requestno);

        // The call runs on an io thread and its callbacks on the main thread, so the toasts and
        // field updates below happen on the UI thread.
        apiInterface.getPackingSlipResponseData(request_string)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PackgingClass>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PackgingClass packgingClass) {
                        // Only status "200" updates the fields; "0" and any other status leave the
                        // list and the distributor and plant values as they were.
                        if (packgingClass.getStatus().equalsIgnoreCase("200")) {

                            // The list is stored before the emptiness check, so an empty response
                            // still replaces null with an empty list. The packing slip button
                            // shows "Data not Found" for both.
                            pdiPackingSlipList = packgingClass.getPdiPackingSlip();

                            if (pdiPackingSlipList != null && pdiPackingSlipList.size() > 0) {

                                try {


                                    dist_gstinstate = packgingClass.getPdiPackingSlip().get(0).getDist_state();
                                    dist_gstinno = packgingClass.getPdiPackingSlip().get(0).getDist_gstin();

                                    // PLANTADDRESS, which is passed on to the challan and debit
                                    // note forms, is filled from the first record's plant state.
                                    plantaddress = packgingClass.getPdiPackingSlip().get(0).getPlant_state();
                                    plantphone = packgingClass.getPdiPackingSlip().get(0).getTelephone();
                                    gstinno = packgingClass.getPdiPackingSlip().get(0).getPlant_gstin();
                                    dist_phoneno = packgingClass.getPdiPackingSlip().get(0).getDistributorContactNo();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        } else if (packgingClass.getStatus().equalsIgnoreCase("0")) {

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure shows a short "error" toast and leaves
                        // pdiPackingSlipList as it was, normally null.
                        Toast.makeText(mContext, "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Only logs that the stream ended; all data handling is done in onNext.
                        CommonUtility.printLog("SaveContactUsSuggestion", "onComplete");
                    }
                });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the pending call but keeps the container usable, so a view created
        // again by a later onCreateView can add a new subscription.
        compositeDisposable.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later toasts and calls that need a context.
        mContext = context;
    }
}
