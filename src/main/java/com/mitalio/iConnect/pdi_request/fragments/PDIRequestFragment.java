/*
 * Lets a user file a PDI request by choosing a product category, a quantity and a date, then
 * sending them to the server. When the view is built, it fetches the category list from the
 * catalog endpoint. Names and ids go into two parallel arrays with a placeholder at index 0, and
 * those arrays feed the spinner, whose listener copies the chosen pair into fields. The submit
 * button runs validation, which reads the input fields and, only if every check passes, calls the
 * save endpoint; a "200" status swaps in the request-list fragment. Every network subscription is
 * added to one CompositeDisposable that is cleared when the view is destroyed.
 */
package com.mitalio.iConnect.pdi_request.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.dto.CatalogMenuFooterData;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.digitalscheme.dto.GiftCardBaseResponse;
import com.mitalio.iConnect.pdi_request.model.PDI_SaveRequest;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PDIRequestFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String TAG = "PDIRequestFragment";
    private String mParam1;
    private String mParam2;

    private Spinner mSpDivision;

    /**
     * Name of the chosen category. It starts as the placeholder text, and validation compares
     * against this exact string, so submitting is refused until a real category is picked.
     */
    String division="Select Product Category";
    /**
     * Parallel arrays filled by getDivisionApi, where one index gives a category's display name
     * and its id. They stay null until the category response arrives.
     */
    private String[] DivisionName;
    private String[] DivisionId;

    /**
     * Set in onAttach, which runs before onCreateView, so it is already available there for
     * SharedPrefsManager and the network checks.
     */
    private Context mContext;
    private RetrofitInterface apiInterface;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Holds the picked date. The picker opens on it and updateLabel formats it, so reopening the
     * picker shows the last choice; before any pick it holds the current time.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Id sent as the category parameter of the save request. It is set only by the spinner
     * listener.
     */
    String selectedDivisionId;
    /**
     * Collects the subscription of every request made here so that onDestroyView can cancel them
     * together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private Spinner spDiv;
    private EditText et_date;
    private EditText et_quantity;
    private Button btn_submit;
    private Calendar cal;
    private DatePickerDialog mDatePickerDialog;
    /**
     * Gson copy of the event payload built in createPDILogs, passed as the request body. It starts
     * as an empty object.
     */
    private JsonObject gsonObjectLog = new JsonObject();

    String selectdivision;
    private String printJsonData;

    public PDIRequestFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments Bundle under the ARG_PARAM keys, so they survive
     * fragment recreation; onCreate reads them back.
     */
    public static PDIRequestFragment newInstance(String param1, String param2) {
        PDIRequestFragment fragment = new PDIRequestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Order matters here. setSpinnerContent must find mSpDivision before the listener below is
     * attached, and apiInterface and sharedPrefsManager must exist before getDivisionApi
     * subscribes, because its callback reads the saved token.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_pdirequest, container, false);
        setSpinnerContent(v);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(mContext);
        sharedPrefsManager.getString("user_id");
        getDivisionApi();


        mSpDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the "Select Product Category" placeholder, which validation rejects
                division =   DivisionName[position];
                // Both arrays are read at the same position, so the name and id stay paired. This
                // holds because the adapter is built from DivisionName in the same index order.
                selectedDivisionId = DivisionId[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return v;
    }

    /**
     * Finds the input views and wires the date picker and the submit button; the spinner's adapter
     * is attached later, once categories arrive.
     */
    private void setSpinnerContent(View v) {
        mSpDivision = v.findViewById(R.id.sp_pdi_request_division);
        et_date = v.findViewById(R.id.sp_pdi_request_next_date);
        btn_submit = v.findViewById(R.id.btn_pdi_request_submit);
        et_quantity = v.findViewById(R.id.sp_pdi_request_qnty);



        //datepicker
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            // The picker's month is zero-based, like Calendar.MONTH, so it is stored unchanged;
            // picking the third month gives monthOfYear 2. updateLabel then writes the formatted
            // date into the text field.
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };

        et_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh dialog is built on each click, seeded from myCalendar, so it opens on
                // the last picked date, or on today at first.
                DatePickerDialog mDatePickerDialog = new DatePickerDialog(
                        mContext, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is one second before now, so earlier days cannot be chosen while
                // today stays selectable.
                mDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

                mDatePickerDialog.show();
            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateEditField();
            }
        });
    }

    /**
     * Hold the values last read by validateEditField; submitDataApi sends these fields, so
     * validation must run first to fill them.
     */
    String date_pic="";
    private boolean division_val=false;
    private boolean quantity_val=false;
    private boolean date_val=false;
    String quantity = "";
    /**
     * Checks run in a fixed order (category, quantity, the FAN limit, date), and only the first
     * failure shows a toast. An empty quantity becomes "0", so parseInt succeeds and the zero
     * check shows the quantity message. Non-numeric input such as "5a" makes parseInt throw
     * NumberFormatException, which the catch below logs, so nothing is shown or submitted.
     */
    private void validateEditField() {
        try {
            date_pic = et_date.getText().toString();
            quantity = et_quantity.getText().toString();
            if (quantity.isEmpty() || quantity.equalsIgnoreCase("")){
                quantity = "0";
            }

            int qty_check = Integer.parseInt(quantity);
            if (division.equals("Select Product Category") || division==null) {
                Toast.makeText(mContext, "Please Select Division", Toast.LENGTH_SHORT).show();
            }
            else if (quantity.isEmpty() || qty_check==0) {
                Toast.makeText(mContext, "Please Enter Quantity", Toast.LENGTH_SHORT).show();
            }

            else if (qty_check>50 && division.equalsIgnoreCase("FAN")) {
                Toast.makeText(mContext, "Quantity should be less than fifty", Toast.LENGTH_SHORT).show();
            }

            else if (date_pic.isEmpty()) {
                Toast.makeText(mContext, "Please Select Date", Toast.LENGTH_SHORT).show();
            }


            else{
                submitDataApi();
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Returns silently when there is no network. The URL is built by ServerConfig from the
     * selected id, quantity and date, with a path such as "PDIRequestFragment.class". Work runs on
     * the io scheduler and results arrive on the main thread, so callbacks can touch views and
     * show toasts.
     */
    private void submitDataApi() {
        if (!CommonUtility.isNetworkAvailable(mContext)){
            return;
        }
        // The progress dialog shown here is dismissed in onNext or onError.
        CommonUtility.showProgressDialog(getContext());
        String path = PDIRequestFragment.class.getSimpleName()+".class";
        String encryption = ServerConfig.getPDI_SaveRequest();
        String url = ServerConfig.savePDIRequest(encryption,mContext,path,selectedDivisionId, quantity, date_pic);
        apiInterface.getPDI_saveRequest(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PDI_SaveRequest>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(PDI_SaveRequest savePDIrequest) {
                        CommonUtility.dismissProgressDialog();
                        // Status "200" replaces whatever is in content_frame with the request-list
                        // fragment and toasts the server message, while "0" shows the message as a
                        // long toast. Any other status only dismisses the dialog.
                        if(savePDIrequest.getStatus().equalsIgnoreCase("200")){

                            PDIViewRequestFragment pDIViewRequestFragment= new PDIViewRequestFragment();
                            FragmentManager fm = getFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            ft.replace(R.id.content_frame, pDIViewRequestFragment);
                            ft.commit();
                            Toast.makeText(getActivity(), savePDIrequest.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                        else if(savePDIrequest.getStatus().equalsIgnoreCase("0")){

                            Toast.makeText(getActivity(), ""+savePDIrequest.getMessage(),Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
                        Toast.makeText(mContext, "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("SaveContactUsSuggestion", "onComplete");
                    }
                });
    }

    /**
     * Builds an event record from the saved user id and fixed screen, event and action names, then
     * posts it to the capture-event URL. If a JSONException occurs, gsonObjectLog keeps its
     * earlier value, initially an empty object, and that is still sent.
     */
    private void createPDILogs() {

        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("user_id", sharedPrefsManager.getString("user_id"));
            jsonObject.put("screenName", "PDIRequstFragment");
            jsonObject.put("Event_name", "CreatePDI");
            jsonObject.put("Action_name", "OnCreate");
            jsonObject.put("label", "");
            jsonObject.put("value", "");
            jsonObject.put("Exception", "");
            jsonObject.put("custom_event1", "");
            jsonObject.put("custom_event2", "");
            JsonParser jsonParser = new JsonParser();
            // Serialising the org.json object and reparsing it yields the Gson JsonObject type
            // that getCaptureEventData takes as its body.
            gsonObjectLog = (JsonObject) jsonParser.parse(jsonObject.toString());
            printJsonData = jsonObject.toString();



        } catch (JSONException e) {
            e.printStackTrace();
        }

        CommonUtility.showProgressDialog(mContext);
        String url = ServerConfig.getCaptureEventUrl();
        apiInterface.getCaptureEventData(url, gsonObjectLog).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GiftCardBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(GiftCardBaseResponse searchResponse) {
                        CommonUtility.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Fetches the catalog data that supplies product categories. AppVersionUtility first checks
     * the response status against the saved token. Only on "200" is the token replaced and the
     * arrays built, each sized to the category count plus one; with 3 categories both arrays hold
     * 4 entries and names sit at indexes 1 to 3.
     */
    private void getDivisionApi() {
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        CommonUtility.showProgressDialog(getContext());
        String path = PDIRequestFragment.class.getSimpleName() + ".class";
        String encryption = ServerConfig.getCatalogMenuFooterUrl();
        String url = ServerConfig.newUrl(encryption, mContext, path);
        apiInterface.getCatalogMenuFooterData(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CatalogMenuFooterData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(CatalogMenuFooterData catalogMenuFooterData) {
                        CommonUtility.dismissProgressDialog();
                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        appVersionUtility.checkAppApiStatus(catalogMenuFooterData.getStatus(),mContext,catalogMenuFooterData.getToken());
                        if (catalogMenuFooterData.getStatus().equalsIgnoreCase("200")) {
                            // This local manager shadows the field. The old token is removed and
                            // the one from this response is saved in its place.
                            SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
                            sharedPrefsManager.remove("token");
                            sharedPrefsManager.putString("token", catalogMenuFooterData.getToken());
                            if (catalogMenuFooterData != null) {

                                // index 0 holds the placeholder entry, categories follow from index 1
                                DivisionName = new String[catalogMenuFooterData.getProductCategory().size() + 1];
                                DivisionId = new String[catalogMenuFooterData.getProductCategory().size() + 1];
                                DivisionName[0] = "Select Product Category";
                                DivisionId[0] = "0";
                                for (int i = 0; i <= catalogMenuFooterData.getProductCategory().size(); i++){
                                    try {
                                        DivisionName[i+1] = (catalogMenuFooterData.getProductCategory().get(i).getProductCatagoryName());
                                        DivisionId[i+1] = String.valueOf(catalogMenuFooterData.getProductCategory().get(i).getId());
                                    }catch (IndexOutOfBoundsException e){
                                        e.printStackTrace();
                                    }

                                }
                                // Runs only after both arrays are filled, so every spinner
                                // position maps to a name and an id.
                                setDivisionDropDown();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
                        Toast.makeText(mContext, "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("CatalogMenuFooterData", "onComplete");
                    }
                });
    }

    /**
     * Wraps DivisionName in an ArrayAdapter using the platform dropdown item layout, so adapter
     * positions equal array indexes, which the selection listener relies on. Any exception, for
     * example from a null array, is caught and logged.
     */
    private void setDivisionDropDown() {
        try {
           ArrayAdapter<String>  DivisionAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, DivisionName);
            mSpDivision.setAdapter(DivisionAdapter);
            Log.d(TAG, "devisionnameis==="+DivisionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clear() disposes pending requests so their callbacks no longer reach views being released.
     * Unlike dispose(), it leaves the container usable when the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.clear();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Formats the picked date as yyyy-MM-dd with zero padding, so month 3 and day 7 become "03"
     * and "07". Locale.US keeps ASCII digits whatever the device locale, and this text is what
     * validation reads and the save request sends.
     */
    private void updateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        et_date.setText(sdf.format(myCalendar.getTime()));
    }
}
