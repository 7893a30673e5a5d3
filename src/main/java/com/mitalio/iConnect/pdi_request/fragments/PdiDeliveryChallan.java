/*
 * Shows a delivery challan form for one PDI request, takes a remark and posts it to the server,
 * then opens the upload screen once the server confirms. onAttach keeps the Context in mContext,
 * and onCreateView depends on it for the preferences and its messages. onCreateView prefills the
 * fields from preferences and from the fragment arguments, and wires two collapsible sections plus
 * the submit and back buttons. Submit runs validateRemark, then deliveryChallanApi, and a "200"
 * reply opens showDialog. The request detail strings read from the arguments are passed on
 * unchanged to the next screen, whether the user goes back or goes forward.
 */
package com.mitalio.iConnect.pdi_request.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.PdiDelChallan;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.pdi_request.model.SaveDeliveryChallanData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class PdiDeliveryChallan extends Fragment {

    private TextView tvfrom_delchallan, tvshippedto_delchallan;
    private EditText et_distaddress, et_distributorname, et_phone, et_gstin, dist_address, et_dist_gstinstate, et_dist_gstinno, et_companyname, et_address, et_remark;
    private Button submitbtn_deliverychallan;
    private Context mContext;
    private RetrofitInterface apiInterface;
    private SharedPrefsManager sharedPrefsManager;
    private ImageView img_backbtn;
    /**
     * Both counters start at 1, so the first click makes 2 (even) and expands the section, and the
     * second makes 3 (odd) and collapses it.
     */
    private int fromClicks = 1, shippedToClicks = 1;
    /**
     * Read from the arguments in onCreateView; requestNo is the number sent in the request body.
     */
    private String dist_gstinstate = "", dist_gstinno = "", plantaddress = "", plantphone = "", gstinno = "",requestNo = "";
    View  fromviewitem, shippedviewitem;
    String delchallanremark = "", userId, userName, userAdd;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Request detail values read from the arguments only so they can be passed on to the previous
     * or next fragment.
     */
    String scheduledate="",devisionvalue="",quantityvalue="",statusvalue="",createddatevalue="",requesttypevalue="",acceptedQnty="";
    private String requestno;
    /**
     * Holds the request body; it starts empty and is replaced on each submit.
     */
    JsonObject gsonObject = new JsonObject();

    public PdiDeliveryChallan() {
        // Required empty public constructor

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdi_delivery_challan, container, false);
        ((HomePageActivity) getActivity()).findViewById(R.id.toolbar_layout).setVisibility(View.GONE);
        tvfrom_delchallan = view.findViewById(R.id.tvdelichallan_from);
        tvshippedto_delchallan = view.findViewById(R.id.tvdelichallan_shippedto);
        fromviewitem = view.findViewById(R.id.delchallan_linone);
        shippedviewitem = view.findViewById(R.id.delchallan_linthree);
        et_distaddress = view.findViewById(R.id.dist_address);
        et_distributorname = view.findViewById(R.id.et_distributorname);
        et_phone = view.findViewById(R.id.et_phone);
        et_gstin = view.findViewById(R.id.et_gstin);
        et_remark = view.findViewById(R.id.et_remark);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        // Uses mContext, which onAttach sets before onCreateView runs.
        sharedPrefsManager = new SharedPrefsManager(mContext);
        userId = sharedPrefsManager.getString("user_id");
        userName = sharedPrefsManager.getString("user_name");
        userAdd = sharedPrefsManager.getString("user_add");
        et_dist_gstinstate = view.findViewById(R.id.et_dist_gstinstate);
        et_dist_gstinno = view.findViewById(R.id.et_dist_gstinno);
        et_companyname = view.findViewById(R.id.et_companyname);
        et_address = view.findViewById(R.id.et_address);
        img_backbtn = view.findViewById(R.id.deliverychallan_backimage);
        submitbtn_deliverychallan = view.findViewById(R.id.delchallanbtn_submit);

        // These keys must be supplied by whichever fragment opens this one.
        Bundle bundle = getArguments();
        dist_gstinstate = bundle.getString("DISTGSTINSTATE");
        dist_gstinno = bundle.getString("DISTGSTINNO");
        plantaddress = bundle.getString("PLANTADDRESS");
        plantphone = bundle.getString("PLANTPHONE");
        gstinno = bundle.getString("GSTINNO");
        requestNo = bundle.getString("REQUESTNO");
        acceptedQnty = bundle.getString("ACCEPTED_QNTY");
        try {
            // Reads the same arguments a second time for the values that get passed on; any
            // exception is only logged and the form still loads.
            Bundle arguments = getArguments();
            if (bundle != null) {
                requestno = arguments.getString("Req_No");
                scheduledate = arguments.getString("SCHEDULEDATE");
                devisionvalue = arguments.getString("DIVISION");
                quantityvalue = arguments.getString("QUANTITY");
                statusvalue = arguments.getString("STATUS");
                createddatevalue = arguments.getString("CREATEDDATE");
                requesttypevalue = arguments.getString("REQUESTTYPE");
                requestno = arguments.getString("REQUESTNO");
                acceptedQnty = arguments.getString("ACCEPTED_QNTY");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Distributor fields come from preferences and the GSTIN values from the arguments.
        et_distributorname.setText(userName);
        et_distaddress.setText(userAdd);
        et_dist_gstinstate.setText(dist_gstinstate);
        et_dist_gstinno.setText(dist_gstinno);
        // The company name is a fixed string, while the plant address, phone and GSTIN come from
        // the arguments.
        et_companyname.setText("Brightfield Power Co.");
        et_address.setText(plantaddress);
        et_phone.setText(plantphone);
        et_gstin.setText(gstinno);
        // Both arrow drawables are loaded once and shared by the two section listeners.
        final Drawable imgup = getContext().getResources().getDrawable(R.drawable.ic_arrow_drop_up);
        final Drawable imgdown = getContext().getResources().getDrawable(R.drawable.ic_arrow_drop_down);
        // Each click flips the section: even count expands it, odd count collapses it
        tvfrom_delchallan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                fromClicks++;
                if (fromClicks % 2 == 0) {
                    tvfrom_delchallan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, imgup, null);
                    fromviewitem.setVisibility(View.VISIBLE);

                } else {
                    fromviewitem.setVisibility(View.GONE);
                    tvfrom_delchallan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, imgdown, null);

                }
            }
        });
        // Uses the same parity scheme with its own counter, so each section toggles on its own.
        tvshippedto_delchallan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    shippedToClicks++;
                    if (shippedToClicks % 2 == 0) {
                        tvshippedto_delchallan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, imgup, null);
                        shippedviewitem.setVisibility(View.VISIBLE);

                    } else {
                        shippedviewitem.setVisibility(View.GONE);
                        tvshippedto_delchallan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, imgdown, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Submit only validates the form; the network call happens from validateRemark.
        submitbtn_deliverychallan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateRemark();
            }
        });

        img_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds the detail screen's arguments from the stored values, so it opens with
                // the same request.
                Fragment pdiViewDetails = PDIViewDetails.newInstance("", "");
                Bundle args = new Bundle();
                // Req_No carries requestNo, while REQUESTNO carries the requestno read in the try
                // block.
                args.putString("Req_No", requestNo);
                args.putString("SCHEDULEDATE", scheduledate);
                args.putString("DIVISION", devisionvalue);
                args.putString("QUANTITY", quantityvalue);
                args.putString("STATUS", statusvalue);
                args.putString("ACCEPTED_QNTY", acceptedQnty);
                args.putString("CREATEDDATE", createddatevalue);
                args.putString("REQUESTNO", requestno);
                args.putString("REQUESTTYPE", requesttypevalue);

                pdiViewDetails.setArguments(args);
                // This transaction is added to the back stack, so pressing back from the detail
                // screen returns here.
                getFragmentManager().beginTransaction().replace(R.id.content_frame, pdiViewDetails, "PDIeliverychallanFragment").addToBackStack(null).commit();

            }
        });
        return view;
    }

    /**
     * An empty remark shows a toast and sends nothing; a remark of only spaces counts as non-empty
     * and is sent.
     */
    private void validateRemark() {
        delchallanremark = et_remark.getText().toString();
        if (delchallanremark.isEmpty()) {
            Toast.makeText(mContext, "Please Enter Remark", Toast.LENGTH_SHORT).show();
        } else {
            deliveryChallanApi();

        }
    }

    private void deliveryChallanApi() {
        // Without a network it returns before the progress dialog is shown.
        if (!CommonUtility.isNetworkAvailable(mContext))
            return;

        // The body is built as an org.json object and then parsed into a Gson JsonObject, the type
        // handed to saveDeliveryChalanData.
        JSONObject jsonObject = new JSONObject();


        try {
            jsonObject.put("Request_No", requestNo);
            jsonObject.put("DeliveryChallan_Remark", delchallanremark);
            gsonObject = (JsonObject) new JsonParser().parse((jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonUtility.showProgressDialog(getContext());
        // The service URL is built by ServerConfig, which is also passed the context and this
        // class's name as a label.
        String serviceUrl = ServerConfig.delchallandata(ServerConfig.getdelchallanData(), mContext, PdiDeliveryChallan.class.getSimpleName() + ".class");
        apiInterface.saveDeliveryChalanData(serviceUrl, gsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PdiDelChallan>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(PdiDelChallan response) {
                        // The dialog is dismissed before the status check, so it closes for every
                        // reply.
                        CommonUtility.dismissProgressDialog();

                        // Only a "200" status moves on to the confirmation dialog; any other
                        // status leaves the form as it is.
                        if (response.getStatus().equalsIgnoreCase("200")) {
                            showDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
                        // The error's message is shown to the user, so a network failure is
                        // visible and not just logged.
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("SaveContactUsSuggestion", "onComplete");
                    }
                });



    }


    private SaveDeliveryChallanData saveDeliveryChallanData() {
        SaveDeliveryChallanData saveChallanData = new SaveDeliveryChallanData();
        saveChallanData.setRequest_No(requestNo);
        saveChallanData.setDeliverychallan_remark(delchallanremark);
        return saveChallanData;

    }

    /**
     * Shows a confirmation dialog whose OK button hands the request details on to
     * UploadDeliveryChallanFragment.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delchallan_confirmationd_dialog);
        TextView okButton = dialog.findViewById(R.id.tvOK_delchallan);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // copyFrom keeps the window's current attributes, so only width, height, gravity and
        // animation change.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(params);
        dialog.show();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FromPage and ReqNo are added on top of the request details that are passed
                // along.
                Bundle bundle = new Bundle();
                bundle.putString("FromPage", "DeliveryChalan");
                bundle.putString("ReqNo", requestNo + "");
                bundle.putString("SCHEDULEDATE", scheduledate);
                bundle.putString("DIVISION", devisionvalue);
                bundle.putString("QUANTITY", quantityvalue);
                bundle.putString("STATUS", statusvalue);
                bundle.putString("CREATEDDATE", createddatevalue);
                bundle.putString("REQUESTNO", requestno);
                bundle.putString("ACCEPTED_QNTY", acceptedQnty);
                bundle.putString("REQUESTTYPE", requesttypevalue);

                UploadDeliveryChallanFragment fragment = new UploadDeliveryChallanFragment();
                final FragmentTransaction ft = getFragmentManager().beginTransaction();
                fragment.setArguments(bundle);
                ft.replace(R.id.content_frame, fragment);
                // Adding to the back stack lets back return from the upload screen to this form.
                ft.addToBackStack(null);
                ft.commit();
                // The dialog is closed only after the transaction is committed.
                dialog.dismiss();

            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a save request still in flight so its callbacks do not run against a destroyed
        // view.
        compositeDisposable.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onCreateView, the toasts and the dialog all use this context.
        this.mContext = context;
    }
}
