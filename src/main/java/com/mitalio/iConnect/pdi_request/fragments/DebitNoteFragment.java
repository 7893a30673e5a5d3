/*
 * Shows a debit-note form for a PDI request, with supplier fields pre-filled from shared
 * preferences and the fragment arguments, and recipient details taken from the arguments or fixed.
 * The user picks an issue date, then fills four more fields. On submit all five are checked and
 * sent through Retrofit and RxJava. A reply with status 200 opens a confirmation dialog that moves
 * on to UploadDebitNoteFragment. The request details read from the arguments in onCreateView are
 * passed on in both navigation bundles, so the next screen can rebuild its view. mContext is set
 * in onAttach and used by the whole class, and pending network calls are cancelled in
 * onDestroyView.
 */
package com.mitalio.iConnect.pdi_request.fragments;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.PdiDebitNote;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.home.activies.HomePageActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Each form value lives in a string field, so the click listeners built in onCreateView and the
 * later submit methods share the same state.
 */
public class DebitNoteFragment extends Fragment {
    private TextView tv_supplier, tv_recipient;
    /**
     * Both counters start at 1, so the first click makes the count 2 (even) and expands the
     * section; a second click makes it 3 and collapses it again.
     */
    private int supplierClicks = 1, recipientClicks = 1;
    private ImageView img_bckbtn;
    View supplierview, recipientview;
    private Context mContext;
    String userId, userName, userAdd;
    private EditText et_distname, et_distaddress, et_distgstinstate, et_distgstinno, et_distphone, et_companyname, et_etphoneno, et_gstinstate, et_gstinno, et_debitnoteno
            , et_issuedate, et_ewaybillno, et_deliverycharefno, et_challanotherrefno;
    private TextView tv_distname;

    /**
     * These start empty; reading from the arguments replaces them, and a missing key puts null in
     * their place.
     */
    private String dist_gstinstate = "", dist_gstinno = "", dist_phoneno = "", plantaddress = "", plantphone = "", gstinno = "",requestno = "";
    String ewaybillno = "", debitnoteno = "", issuedate = "", delchallanrefno = "", challanrefotherrefno = "", scheduledate = "", devisionvalue = "", quantityvalue = "", statusvalue = "", createddatevalue = "", requesttypevalue = "", acceptedQnty = "";
    private Button btn_submit;
    private RetrofitInterface apiInterface;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Starts at the current time; the date picker opens on it, and onDateSet writes the picked
     * date back, so reopening the picker shows the last chosen date.
     */
    final Calendar myCalendar = Calendar.getInstance();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public DebitNoteFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_debit_note, container, false);
        // mContext is already set here because onAttach runs before onCreateView.
        sharedPrefsManager = new SharedPrefsManager(mContext);
        userId = sharedPrefsManager.getString("user_id");
        userName = sharedPrefsManager.getString("user_name");
        userAdd = sharedPrefsManager.getString("user_add");
        tv_supplier = view.findViewById(R.id.tvsupplier_debitnote);
        supplierview = view.findViewById(R.id.debitnote_linone);
        tv_supplier = view.findViewById(R.id.tvsupplier_debitnote);
        recipientview = view.findViewById(R.id.debitnote_linthree);
        tv_recipient = view.findViewById(R.id.tvrecipient_debitnote);
        img_bckbtn = view.findViewById(R.id.debitbote_backimage);

        et_distname = view.findViewById(R.id.et_distname);
        et_distaddress = view.findViewById(R.id.et_distaddress);
        et_distgstinstate = view.findViewById(R.id.et_distgstinstate);
        et_distgstinno = view.findViewById(R.id.et_distgstinno);
        et_distphone = view.findViewById(R.id.et_distphone);
        et_companyname = view.findViewById(R.id.et_companyname);
        et_etphoneno = view.findViewById(R.id.et_etphoneno);
        et_gstinstate = view.findViewById(R.id.et_gstinstate);
        et_gstinno = view.findViewById(R.id.et_gstinno);
        et_debitnoteno = view.findViewById(R.id.et_debitnoteno);
        et_issuedate = view.findViewById(R.id.et_issuedate);
        et_ewaybillno = view.findViewById(R.id.et_ewaybillno);
        et_deliverycharefno = view.findViewById(R.id.et_deliverycharefno);
        et_challanotherrefno = view.findViewById(R.id.et_challanotherrefno);
        btn_submit= view.findViewById(R.id.submitbtn_debitnote);
        ((HomePageActivity) getActivity()).findViewById(R.id.toolbar_layout).setVisibility(View.GONE);

        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        // With no arguments, getArguments returns null and the first getString throws; the catch
        // keeps the empty defaults, so the form still opens with blank fields.
        try {
            Bundle args = getArguments();
            dist_gstinstate = args.getString("DISTGSTINSTATE");
            dist_gstinno = args.getString("DISTGSTINNO");
            plantaddress = args.getString("PLANTADDRESS");
            plantphone = args.getString("PLANTPHONE");
            gstinno = args.getString("GSTINNO");
            dist_phoneno = args.getString("DISTPHONENO");
            requestno = args.getString("REQUESTNO");
            acceptedQnty = args.getString("ACCEPTED_QNTY");

            // Reads the keys that PDIViewDetails and this fragment's back button use; because
            // REQUESTNO is read after Req_No, requestno ends up with the REQUESTNO value.
            Bundle bundle = getArguments();
            if (bundle != null) {
                requestno = bundle.getString("Req_No");
                scheduledate = bundle.getString("SCHEDULEDATE");
                devisionvalue = bundle.getString("DIVISION");
                quantityvalue = bundle.getString("QUANTITY");
                statusvalue = bundle.getString("STATUS");
                createddatevalue = bundle.getString("CREATEDDATE");
                requesttypevalue = bundle.getString("REQUESTTYPE");
                requestno = bundle.getString("REQUESTNO");
                acceptedQnty = bundle.getString("ACCEPTED_QNTY");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The distributor name and address come from the logged-in user's saved preferences, while
        // the other supplier and recipient values come from the arguments.
        et_distname.setText(userName);
        et_distaddress.setText(userAdd);
        et_distgstinstate.setText(dist_gstinstate);
        et_distgstinno.setText(dist_gstinno);
        et_distphone.setText(dist_phoneno);
        // The company name is a fixed text, not taken from the arguments.
        et_companyname.setText("Example Corp");
        et_etphoneno.setText(plantphone);
        et_gstinstate.setText(plantaddress);
        et_gstinno.setText(gstinno);
        // Loaded once and reused by both toggle listeners: the up arrow marks an expanded section
        // and the down arrow a collapsed one.
        Drawable arrowUp = getContext().getResources().getDrawable(R.drawable.ic_arrow_drop_up);
        Drawable arrowDown = getContext().getResources().getDrawable(R.drawable.ic_arrow_drop_down);

        tv_supplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    supplierClicks ++;
                    if (supplierClicks % 2 == 0) {
                        tv_supplier.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowUp, null);
                        supplierview.setVisibility(View.VISIBLE);
                    } else {
                        supplierview.setVisibility(View.GONE);
                        tv_supplier.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDown, null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        tv_recipient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recipientClicks ++;
                if (recipientClicks % 2 == 0) {
                    tv_recipient.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowUp, null);
                    recipientview.setVisibility(View.VISIBLE);
                } else {
                    recipientview.setVisibility(View.GONE);
                    tv_recipient.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDown, null);
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateDebitField();
            }
        });
        // Called when the user confirms a date; it stores the day in myCalendar, and updateLabel
        // then writes it into the issue date field.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();

            }

        };

        et_issuedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The parse result is thrown away and only serves as a check: if
                    // createddatevalue is null or does not match dd-MM-yyyy HH:mm:ss, the
                    // exception is caught and printed, and the picker does not open.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    sdf.parse(createddatevalue);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, date, myCalendar.get(Calendar.YEAR),
                            myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                                             // Setting the minimum one second before now lets
                                             // today be chosen while blocking every earlier day.
                                             datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                    datePickerDialog.show();
                }catch (Exception e){
                    System.out.println("Excep"+e);
                }
            }
        });

        // Sends the request details back under the same keys they were read from, so
        // PDIViewDetails can rebuild its view; the transaction goes on the back stack.
        img_bckbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Fragment fragment = PDIViewDetails.newInstance("", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("Req_No", requestno);
                    bundle.putString("SCHEDULEDATE", scheduledate);
                    bundle.putString("DIVISION", devisionvalue);
                    bundle.putString("QUANTITY", quantityvalue);
                    bundle.putString("ACCEPTED_QNTY", acceptedQnty);
                    bundle.putString("STATUS", statusvalue);
                    bundle.putString("CREATEDDATE", createddatevalue);
                    bundle.putString("REQUESTNO", requestno);
                    bundle.putString("ACCEPTED_QNTY", acceptedQnty);
                    bundle.putString("REQUESTTYPE", requesttypevalue);
                    fragment.setArguments(bundle);
                    (getFragmentManager()).beginTransaction().replace(R.id.content_frame, fragment,
                            "PDIViewDetailsFragment").addToBackStack(null).commit();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * Copies the five entered values into fields that debitNoteApi reads next. The checks run in
     * order and only the first empty field is reported; for example, if both the debit note number
     * and the issue date are blank, only the debit note toast is shown. Only when all five are
     * filled is the request sent.
     */
    private void validateDebitField() {

        debitnoteno = et_debitnoteno.getText().toString();
        issuedate = et_issuedate.getText().toString();
        ewaybillno = et_ewaybillno.getText().toString();
        delchallanrefno = et_deliverycharefno.getText().toString();
        challanrefotherrefno = et_challanotherrefno.getText().toString();

        if (debitnoteno.isEmpty()) {
            Toast.makeText(mContext, "Please Enter Debit Note No.", Toast.LENGTH_SHORT).show();
        } else if (issuedate.isEmpty()) {
            Toast.makeText(mContext, "Please Enter Issue Date", Toast.LENGTH_SHORT).show();
        }else if (ewaybillno.isEmpty()) {
            Toast.makeText(mContext, "Please Enter e-Way Bill No.", Toast.LENGTH_SHORT).show();
        }else if (delchallanrefno.isEmpty()) {
            Toast.makeText(mContext, "Please Enter Delivery Challan Ref no.", Toast.LENGTH_SHORT).show();
        }else if (challanrefotherrefno.isEmpty()) {
            Toast.makeText(mContext, "Please Enter Challan/other doc Ref no.", Toast.LENGTH_SHORT).show();
        }else {
            debitNoteApi();
        }
    }

    private void debitNoteApi() {
        // With no network, submit just stops: no progress dialog is shown and no request is made.
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        // The request body carries the request number plus the five entered values.
        SaveDebitnoteData saveuploaddata =new SaveDebitnoteData();
        saveuploaddata.setRequestno(requestno);
        saveuploaddata.setDebitnoteno(debitnoteno);
        saveuploaddata.setIssueDate(issuedate);
        saveuploaddata.setEwaybillno(ewaybillno);
        saveuploaddata.setDelchallanrefno(delchallanrefno);
        saveuploaddata.setChallananotherrefno(challanrefotherrefno);

        CommonUtility.showProgressDialog(getContext());
        // The URL is built from the server config using this class's simple name and the same six
        // values that are in the body.
        String sendUrl = ServerConfig.debitnotedata(ServerConfig.getdebitnotedataData(), mContext, DebitNoteFragment.class.getSimpleName() + ".class"
                , saveuploaddata.getRequestno(), saveuploaddata.getDebitnoteno(), saveuploaddata.getIssueDate(),
                saveuploaddata.getEwaybillno(), saveuploaddata.getDelchallanrefno(), saveuploaddata.getChallananotherrefno());

        // The call runs on an IO thread, and its callbacks come back on the main thread so they
        // can show toasts and the dialog.
        apiInterface.getDebitNoteResponse(sendUrl,saveuploaddata)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PdiDebitNote>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking the subscription lets onDestroyView cancel it if the view is
                        // destroyed before the reply arrives.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PdiDebitNote value) {
                        // The progress dialog is closed on both the success path and the error
                        // path, so it never stays on screen after a reply.
                        CommonUtility.dismissProgressDialog();
                        String status = value.getStatus();
                        // The status is compared as text, ignoring case; only "200" opens the
                        // confirmation dialog, and any other status closes the progress dialog
                        // without showing anything else.
                        if (status.equalsIgnoreCase("200")) {
                           showDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
                        // The error message is shown as it is; prefixing an empty string turns a
                        // null message into the text "null" rather than throwing.
                        Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Only logs completion; success handling happens in onNext.
                        CommonUtility.printLog("SaveContactUsSuggestion", "onComplete");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes every tracked subscription, so no callback reaches views that no longer
        // exist, and the container can still be reused if the view is created again.
        compositeDisposable.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toasts, dialogs, preferences and the network check, all of which run after
        // attachment.
        this.mContext = context;
    }
    private void updateLabel() {
        String myFormat = "dd-MM-yyyy";
        // Locale.US keeps the digits ASCII. The DatePicker month is zero-based, like
        // Calendar.MONTH, so day 5 with month index 2 is written as 05-03 followed by the year.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        et_issuedate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Shown only after a successful save. It has no title and is stretched to full width,
     * centered, with the DialogAnimation style. The layout params are copied from the window's
     * current attributes first, so only the four fields set here change.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.debitnote_confirmationdialog);
        TextView tv_debitnote = dialog.findViewById(R.id.tvOK_debitnote);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        // The OK text carries the request details forward, plus FromPage set to DebitNote. The
        // extra ReqNo key is built as "" + requestno, so a null request number becomes the text
        // "null".
        tv_debitnote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("FromPage", "DebitNote");
                bundle.putString("ReqNo", "" + requestno);
                bundle.putString("SCHEDULEDATE", scheduledate);
                bundle.putString("DIVISION", devisionvalue);
                bundle.putString("QUANTITY", quantityvalue);
                bundle.putString("ACCEPTED_QNTY", acceptedQnty);
                bundle.putString("STATUS", statusvalue);
                bundle.putString("CREATEDDATE", createddatevalue);
                bundle.putString("REQUESTNO", requestno);
                bundle.putString("REQUESTTYPE", requesttypevalue);

                // Replaces the content frame with the upload screen and adds it to the back stack,
                // so pressing back returns to this form; the dialog is closed afterwards.
                Fragment fragment = new UploadDebitNoteFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                fragment.setArguments(bundle);
                transaction.replace(R.id.content_frame, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
                dialog.dismiss();
            }
        });
    }


}
