/*
 * Builds a packing slip form for one PDI request. On view creation it reads the request details
 * from the fragment arguments, fetches the packing-slip material lines from the server, and fills
 * the header text views from the first line. Each material gets an inflated row whose spinner is
 * locked to that material, and shared TextWatchers copy the typed storage location, carton number
 * and packed count into fields. The add button checks the running packed sum against the
 * material's quantity, appends a JSON entry, and then adds another row for the same material or
 * moves on to the next one. Submit needs the packed total to equal the sum of all quantities; it
 * then builds the request JSON, posts it, and on success shows a dialog that opens the next
 * fragment.
 */
package com.mitalio.iConnect.pdi_request.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.pdi_request.Models.PackgingClass;
import com.mitalio.iConnect.pdi_request.model.ApiBaseResponse;
import com.mitalio.iConnect.pdi_request.model.PackageSlipItemDetailEntity;
import com.mitalio.iConnect.pdi_request.model.PdiPackingSlipsDataEntity;
import com.mitalio.iConnect.profile.dto.ProfileDto;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PdiPackingSlipFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach and used for preferences, toasts, the inflater and dialogs; every use comes
     * after attach in the lifecycle.
     */
    private Context mContext;
    /**
     * Material lines returned by the packing-slip API; entry 0 also supplies the header GSTIN and
     * plant values and the toData/fromData of the request.
     */
    private List<PdiPackingSlipsDataEntity> pdiPackingSlipList;
    private RetrofitInterface apiInterface;
    private SharedPrefsManager sharedPrefsManager;
    private ProfileDto profileEntity;

    private TextView mtxtPackSlipDistName, mtxtPackSlipDistAdd, mtxtPackSlipDistGSTIN_No, mtxtPackSlipDistGSTIN_State, mtxtPackSlipPlantName, mtxtPackSlipPlantAdd, mtxtPackSlipPlantGSTIN_No, mtxtPackSlipGSTIN_State;
    private LinearLayout packSlipLayout;
    private Button btnpackSlipSub, btnPackSlipAdd;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private String userId, userName, userAdd;
    /**
     * Parallel to MaterialId: index 0 holds the placeholder "Select Material" / "0", and index i+1
     * holds list entry i, so spinner position p maps to list index p-1.
     */
    private String[] MaterialName;
    private String[] MaterialId;

    /**
     * Values captured from the current row by the spinner listener and the TextWatchers; onClick
     * reads them and clears them after each accepted add.
     */
    String selectedMaterialName, selectedPackageCount, selectedCartoonNo, selectedStorageLoc, selectedQnty, selectedMaterialId, selectedPlantCode;
    /**
     * Running sum of the packed counts accepted for the material at spCurrentPostion; it goes back
     * to 0 once that material's quantity is fully packed.
     */
    int currentPackageCount = 0;
    /**
     * MainObject wraps MainArray under "pdi_packing_slip"; slot 0 of MainArray holds firstJsonObj,
     * and MainMaterialData collects one object per accepted add.
     */
    JSONObject MainObject = new JSONObject();
    JSONArray MainArray = new JSONArray();
    JSONArray MainMaterialData = new JSONArray();
    JSONObject materialDataObj;
    String finalJsonData;
    /**
     * Root of the single request entry: each add puts "materialdata" here, and bindFinalJsonData
     * adds pdiRequestId, toData and fromData just before sending.
     */
    JSONObject firstJsonObj = new JSONObject();
    /**
     * Gson copy of MainObject that savePackageSlipApi posts as the body; bindFinalJsonData must
     * fill it first, otherwise it is an empty object.
     */
    JsonObject gsonObject = new JsonObject();
    List<PackageSlipItemDetailEntity> aItemDetailList;
    /**
     * spCurrentPostion indexes aItemDetailList for the material being packed; netTotalQnty sums
     * all line quantities; inputTotalQnty sums the accepted packed counts, and submit compares the
     * two.
     */
    int spCurrentPostion = 0, indexMaterial = 1, netTotalQnty = 0, inputTotalQnty = 0;
    LayoutInflater inflater;

    private ImageView imgback_btn;
    private String requestno;
    String scheduledate = "";
    String devisionvalue = "";
    String quantityvalue = "";
    String statusvalue = "";
    String createddatevalue = "";
    String requesttypevalue = "";
    /**
     * These request values are only carried through, put back into the bundles for PDIViewDetails
     * and PDIGeneratedFragment.
     */
    String acceptedQnty = "";

    public PdiPackingSlipFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        (( HomePageActivity ) getActivity ()).findViewById( R.id.toolbar_layout ).setVisibility(View.GONE );
        mtxtPackSlipDistName = view.findViewById(R.id.txtPackSlipDistName);
        mtxtPackSlipDistAdd = view.findViewById(R.id.txtPackSlipDistAdd);
        mtxtPackSlipDistGSTIN_No = view.findViewById(R.id.txtPackSlipDistGSTIN_No);
        mtxtPackSlipDistGSTIN_State = view.findViewById(R.id.txtPackSlipDistGSTIN_State);
        mtxtPackSlipPlantName = view.findViewById(R.id.txtPackSlipPlantName);
        mtxtPackSlipPlantAdd = view.findViewById(R.id.txtPackSlipPlantAdd);
        mtxtPackSlipPlantGSTIN_No = view.findViewById(R.id.txtPackSlipPlantGSTIN_No);
        mtxtPackSlipGSTIN_State = view.findViewById(R.id.txtPackSlipGSTIN_State);
        mtxtPackSlipDistAdd = view.findViewById(R.id.txtPackSlipDistAdd);
        packSlipLayout = view.findViewById(R.id.main_layout_pdi);
        btnpackSlipSub = view.findViewById(R.id.btnPackSlipSub);
        btnPackSlipAdd = view.findViewById(R.id.btnPackSlipAdd);

        btnpackSlipSub.setOnClickListener(this);
        btnPackSlipAdd.setOnClickListener(this);

        // The API client and preferences are created here rather than in onAttach, and both need
        // mContext, which onAttach has already set.
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(mContext);
        userId = sharedPrefsManager.getString("user_id");
        userName = sharedPrefsManager.getString("user_name");
        userAdd = sharedPrefsManager.getString("user_add");

        // The header first shows the name and address saved in preferences; setPackingSlipUI
        // replaces them only from a non-empty profile.
        mtxtPackSlipDistName.setText(userName);
        mtxtPackSlipDistAdd.setText(userAdd);
        try {
            Bundle arguments = getArguments();
            if (arguments!=null){
                requestno = arguments.getString("Req_No");
                scheduledate = arguments.getString("SCHEDULEDATE");
                devisionvalue = arguments.getString("DIVISION");
                quantityvalue = arguments.getString("QUANTITY");
                statusvalue = arguments.getString("STATUS");
                // Reads the same bundle through getArguments() again; the result is the same as
                // using arguments.
                acceptedQnty = getArguments().getString("ACCEPTED_QNTY");
                createddatevalue = arguments.getString("CREATEDDATE");
                requesttypevalue = arguments.getString("REQUESTTYPE");
                // REQUESTNO is read after Req_No, so its value replaces the earlier one, and the
                // packing-slip fetch below uses it.
                requestno = arguments.getString("REQUESTNO");
            }

            /* Hit PDI Packing Slip API*/
            hitPDIpackingslipdata();
        }catch (Exception e){
         e.printStackTrace();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes in-flight requests so their callbacks no longer reach these views; clear,
        // unlike dispose, leaves the composite usable if the view is created again.
        compositeDisposable.clear();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Stores the two values under ARG_PARAM1 and ARG_PARAM2, but onViewCreated reads only the
     * request keys such as Req_No and REQUESTNO, so callers that need request data must put those
     * keys in the arguments themselves.
     */
    public static PdiPackingSlipFragment newInstance(String param1, String param2) {
        PdiPackingSlipFragment fragment = new PdiPackingSlipFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_pdi_packing_slip, container, false);

        imgback_btn = v.findViewById(R.id.packingslip_backimage);

        // Back navigation rebuilds a bundle with the same keys that onViewCreated read and
        // replaces content_frame with PDIViewDetails, so that screen can show the request again;
        // the transaction goes on the back stack.
        imgback_btn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                try {
                    PDIViewDetails fragment = new PDIViewDetails();
                    Bundle b = new Bundle();
                    b.putString("Req_No",requestno);
                    b.putString("SCHEDULEDATE",scheduledate);
                    b.putString("DIVISION",devisionvalue);
                    b.putString("QUANTITY",quantityvalue);
                    b.putString("STATUS",statusvalue);
                    b.putString("CREATEDDATE",createddatevalue);
                    b.putString("REQUESTNO",requestno);
                    b.putString("ACCEPTED_QNTY", acceptedQnty);
                    b.putString("REQUESTTYPE",requesttypevalue);
                    fragment.setArguments( b );
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.content_frame, fragment);
                    ft.addToBackStack( null );
                    ft.commit();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        } );
        return v;
    }

    /**
     * Returns without any message when there is no network, leaving only the header values from
     * preferences; otherwise it fetches on the io scheduler and handles the result on the main
     * thread.
     */
    private void hitPDIpackingslipdata() {
        if (!CommonUtility.isNetworkAvailable(this.mContext)) {
            return;
        }
        // requestno must already be set, which onViewCreated does by reading the arguments before
        // it calls this method.
        String url = ServerConfig.packingslipdata(ServerConfig.getPackingSlipData(), mContext, PDIViewDetails.class.getSimpleName() + ".class",requestno);

        apiInterface.getPackingSlipResponseData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PackgingClass>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Tracked so onDestroyView can cancel the request.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull PackgingClass packingSlipResponse) {
                        // Status is compared as the string "200"; any other status leaves the form
                        // without rows and shows no message.
                        if (packingSlipResponse.getStatus().equalsIgnoreCase("200")) {

                            pdiPackingSlipList = packingSlipResponse.getPdiPackingSlip();
                            // A null or empty list skips the UI setup, so no material row is added
                            // and both totals stay 0.
                            if (pdiPackingSlipList != null && pdiPackingSlipList.size() > 0) {
                                setPackingSlipUI();
                            }

                        }



                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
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
     * Fills the header from entry 0, builds the spinner arrays and aItemDetailList from every
     * line, sums the quantities into netTotalQnty, and adds the first row. For example, quantities
     * "10" and "5" give netTotalQnty 15 and MaterialName ["Select Material", A, B].
     */
    private void setPackingSlipUI() {
        try {
            aItemDetailList = new ArrayList<>();
            /* set default data */
            PdiPackingSlipsDataEntity pdipackingEntity = pdiPackingSlipList.get(0);
            // The profile values override the preference name and address only when the profile
            // exists and the value is non-empty.
            if (profileEntity != null && !profileEntity.getName().isEmpty()) {
                mtxtPackSlipDistName.setText(profileEntity.getName() + "");
            }
            if (profileEntity != null && !profileEntity.getAddress1().isEmpty()) {
                mtxtPackSlipDistAdd.setText(profileEntity.getAddress1() + "");
            }
            // Each header view is written only when its value is non-null; otherwise it keeps the
            // text from the layout.
            if (pdipackingEntity != null && pdipackingEntity.getDist_gstin()!= null ) {
                mtxtPackSlipDistGSTIN_No.setText(pdipackingEntity.getDist_gstin());
            }
            if (pdipackingEntity != null && pdipackingEntity.getDist_state()!= null) {
                mtxtPackSlipDistGSTIN_State.setText(pdipackingEntity.getDist_state() + "");
            }
            if (pdipackingEntity != null && pdipackingEntity.getPlantName()!= null) {
                mtxtPackSlipPlantName.setText(pdipackingEntity.getPlantName() + "");
            }
            if (pdipackingEntity != null && pdipackingEntity.getPlant_state()!= null) {
                mtxtPackSlipPlantAdd.setText(pdipackingEntity.getPlant_state() + "");
            }
            if (pdipackingEntity != null && pdipackingEntity.getDistributorid()!= null) {
                mtxtPackSlipPlantGSTIN_No.setText(pdipackingEntity.getPlant_gstin() + "");
            }
            if (pdipackingEntity != null && pdipackingEntity.getDistributorid()!= null) {
                mtxtPackSlipGSTIN_State.setText(pdipackingEntity.getPlant_state() + "");
            }


            /* set dynamic data to spinner */

            MaterialName = new String[pdiPackingSlipList.size() + 1];
            // One slot longer than the list so that position 0 can hold the placeholder.
            MaterialId = new String[pdiPackingSlipList.size() + 1];
            MaterialName[0] = "Select Material";
            MaterialId[0] = "0";
            for (int i = 0; i < pdiPackingSlipList.size(); i++) {
                MaterialName[i + 1] = pdiPackingSlipList.get(i).getMaterialname();
                MaterialId[i + 1] = pdiPackingSlipList.get(i).getMaterialid();

                PackageSlipItemDetailEntity entity = new PackageSlipItemDetailEntity();
                entity.setMaterialid(pdiPackingSlipList.get(i).getMaterialid());
                entity.setMaterialname(pdiPackingSlipList.get(i).getMaterialname());
                entity.setPlant_Code(pdiPackingSlipList.get(i).getPlant_Code());
                // Quantity stays the server's string here; the next line parses it, and a
                // non-numeric value throws NumberFormatException, which the catch below takes
                // before any row is added.
                entity.setQuantity(pdiPackingSlipList.get(i).getQuantity());
                /* Calculate net/Total Material quantity*/
                netTotalQnty = netTotalQnty + Integer.parseInt(pdiPackingSlipList.get(i).getQuantity());
                aItemDetailList.add(entity);
            }

            // selectedMaterialName is still null on this first call, so the row takes the default
            // branch and shows the first material.
            setItemDetailUi(aItemDetailList, selectedMaterialName, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set Item Detail design to set data as list
     */
    private void setItemDetailUi(List<PackageSlipItemDetailEntity> itemDetailList, String defaultMaterial, int index) {
        // Each call inflates one new row and appends it to packSlipLayout. Rows pile up, one per
        // add, and earlier rows keep their typed text but no longer change the captured values
        // unless edited again.
        inflater = ( LayoutInflater ) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so addView gives the row the LinearLayout's default layout
        // params.
        View row = inflater.inflate(R.layout.pdi_package_slip_row_layout, null);
        Spinner sp_packslip_material = row.findViewById(R.id.sp_packslip_material);
        EditText et_packslip_itemCode = row.findViewById(R.id.et_packslip_itemCode);
        EditText et_packslip_plantCode = row.findViewById(R.id.et_packslip_plantCode);
        EditText et_packslip_storageLoc = row.findViewById(R.id.et_packslip_storageLoc);
        EditText et_packslip_totalQnty = row.findViewById(R.id.et_packslip_totalQnty);
        EditText et_packslip_packed = row.findViewById(R.id.et_packslip_packed);
        EditText et_packslip_cartonNo = row.findViewById(R.id.et_packslip_cartonNo);

        packSlipLayout.addView(row);
        ArrayAdapter mAdapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, MaterialName);
        sp_packslip_material.setAdapter(mAdapter);
        // getPosition finds the first adapter entry equal to the name, so duplicate material names
        // resolve to the first one. In both branches the spinner is disabled so the user cannot
        // change the material.
        if (defaultMaterial != null && !defaultMaterial.isEmpty()) {
            int spinnerPosition = mAdapter.getPosition(defaultMaterial);
            sp_packslip_material.setSelection(spinnerPosition);
            sp_packslip_material.setEnabled(false);
            sp_packslip_material.setFocusable(false);
            sp_packslip_material.setClickable(false);

        } else {
            // Position 1 is the first real material, since position 0 is the placeholder.
            sp_packslip_material.setSelection(1);
            sp_packslip_material.setEnabled(false);
            sp_packslip_material.setFocusable(false);
            sp_packslip_material.setClickable(false);

        }
        // The spinner reports its programmatic selection to this listener once it is laid out, and
        // that fills the row's item code, plant code and total quantity.
        sp_packslip_material.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected( AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    if (position > 0) {
                        // Name and id come from the selected position, while plant code and
                        // quantity come from aItemDetailList at spCurrentPostion; both describe
                        // the same material because each row selects the material at
                        // spCurrentPostion.
                        selectedMaterialName = MaterialName[position];
                        selectedMaterialId = MaterialId[position];
                        et_packslip_itemCode.setText(selectedMaterialId + "");
                        et_packslip_plantCode.setText(itemDetailList.get(spCurrentPostion).getPlant_Code() + "");

                        // A null or empty quantity shows "0" but leaves selectedQnty at its
                        // previous value, which the add button then parses.
                        if (itemDetailList.get(spCurrentPostion).getQuantity() != null && !itemDetailList.get(spCurrentPostion).getQuantity().isEmpty()) {
                            et_packslip_totalQnty.setText(itemDetailList.get(spCurrentPostion).getQuantity() + "" );
                            selectedQnty = itemDetailList.get(spCurrentPostion).getQuantity() + "" ;
                        } else {
                            et_packslip_totalQnty.setText("0");
                        }

                        // The same three watcher instances are attached to every row, so editing
                        // any row writes the shared selected fields, and the row edited last
                        // decides what the next add uses.
                        et_packslip_storageLoc.addTextChangedListener(watchStorageLoc);
                        et_packslip_cartonNo.addTextChangedListener(watchCartoonNo);
                        et_packslip_packed.addTextChangedListener(watchPackage);

                    } else {
                        // Position 0 is the placeholder; its name and id "0" are still stored.
                        Toast.makeText(mContext, "Select Division", Toast.LENGTH_SHORT).show();
                        selectedMaterialName = MaterialName[position];
                        selectedMaterialId = MaterialId[position];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Copies the storage location as typed; an empty value is allowed and is sent as is.
     */
    TextWatcher watchStorageLoc = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            selectedStorageLoc = charSequence.toString();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * Copies the carton number; isValidate rejects the add or submit while it is empty.
     */
    TextWatcher watchCartoonNo = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            selectedCartoonNo = charSequence.toString();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * Keeps the last non-empty packed text, so clearing the field leaves the previous count in
     * selectedPackageCount.
     */
    TextWatcher watchPackage = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (!charSequence.toString().isEmpty() && charSequence.toString() != "") {
                selectedPackageCount = charSequence.toString();
            }
            // After the last material is completed, spCurrentPostion equals the list size; typing
            // here steps it back to the last index, which keeps the next lookup in aItemDetailList
            // inside the list. With 2 materials, 2 becomes 1.
            if (aItemDetailList.size() == spCurrentPostion) {
                spCurrentPostion = spCurrentPostion - 1;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Worked example with quantity 10: packing 4 gives a sum of 4 (less than 10), so an
            // entry with packed 4 is stored and a new row opens for the same material. Packing 6
            // next gives 10 (equal), so the entry is stored and the form moves to the next
            // material. Packing 7 instead gives 11 (greater), so the add is refused and the sum
            // goes back to 4.
            case R.id.btnPackSlipAdd:
                if (isValidate()) {
                    try {
                        int lastPackageCount = 0;
                        materialDataObj = new JSONObject();
                        // An empty count counts as 0, though isValidate has already rejected empty
                        // and "0" counts.
                        if (selectedPackageCount != "" && !selectedPackageCount.isEmpty()) {
                            lastPackageCount = Integer.parseInt(selectedPackageCount);
                        }
                        currentPackageCount = currentPackageCount + lastPackageCount;
                        System.out.println("Sum >>>   " + currentPackageCount + " last Selected packed >>> " + lastPackageCount);

                        // The material's total as kept by the spinner listener; a null or
                        // non-numeric value throws, and the outer catch ends the click with no
                        // change beyond the sum.
                        int totalQnty = Integer.parseInt(selectedQnty);
                        if (totalQnty > currentPackageCount) {
                            try {
                                materialDataObj.put("materialid", aItemDetailList.get(spCurrentPostion).getMaterialid());
                                materialDataObj.put("materialname", aItemDetailList.get(spCurrentPostion).getMaterialname());
                                materialDataObj.put("plantCode", aItemDetailList.get(spCurrentPostion).getPlant_Code());
                                materialDataObj.put("storageLocation", selectedStorageLoc);
                                materialDataObj.put("quantity", aItemDetailList.get(spCurrentPostion).getQuantity());
                                materialDataObj.put("packed", lastPackageCount);
                                materialDataObj.put("cartonNo", selectedCartoonNo);
                                // Every accepted add appends one object; re-putting
                                // MainMaterialData under "materialdata" stores the same array each
                                // time.
                                MainMaterialData.put(materialDataObj);

                                firstJsonObj.put("materialdata", MainMaterialData);
                                inputTotalQnty = inputTotalQnty + lastPackageCount;
                                // Cleared so that isValidate fails until the user fills the new
                                // row.
                                selectedStorageLoc = "";
                                selectedCartoonNo = "";
                                selectedPackageCount = "";
                                Toast.makeText(mContext, "qnty less value", Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String material = aItemDetailList.get(spCurrentPostion).getMaterialname();
                            // Quantity remains for this material, so another row for it is added.
                            setItemDetailUi(aItemDetailList, material, indexMaterial);
                        } else if (totalQnty == currentPackageCount) {
                            try {
                                materialDataObj.put("materialid", aItemDetailList.get(spCurrentPostion).getMaterialid());
                                materialDataObj.put("materialname", aItemDetailList.get(spCurrentPostion).getMaterialname());
                                materialDataObj.put("plantCode", aItemDetailList.get(spCurrentPostion).getPlant_Code());
                                materialDataObj.put("storageLocation", selectedStorageLoc);
                                materialDataObj.put("quantity", aItemDetailList.get(spCurrentPostion).getQuantity());
                                materialDataObj.put("packed", lastPackageCount);
                                materialDataObj.put("cartonNo", selectedCartoonNo);
                                MainMaterialData.put(materialDataObj);

                                firstJsonObj.put("materialdata", MainMaterialData);
                                inputTotalQnty = inputTotalQnty + lastPackageCount;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(mContext, "qnty equal value", Toast.LENGTH_SHORT).show();
                            // The material is fully packed: the running sum resets and the index
                            // moves to the next material.
                            currentPackageCount = 0;
                            spCurrentPostion++;
                            selectedStorageLoc = "";
                            selectedCartoonNo = "";
                            selectedPackageCount = "";
                            if (aItemDetailList.size() > spCurrentPostion) {
                                String material = aItemDetailList.get(spCurrentPostion).getMaterialname();
                                setItemDetailUi(aItemDetailList, material, indexMaterial);
                            } else {
                                Toast.makeText(mContext, "Form is completed. Please Submit it.", Toast.LENGTH_SHORT).show();
                                // No new row follows, so non-empty placeholder values let the
                                // submit button's isValidate check pass.
                                selectedStorageLoc = "abc";
                                selectedCartoonNo = "abc";
                                selectedPackageCount = "abc";
                            }

                        } else {
                            Toast.makeText(mContext, "Packed quantity cannot be greater than total.", Toast.LENGTH_SHORT).show();
                            // Undoes the rejected count so the user can enter a smaller one
                            // against the same sum.
                            currentPackageCount = currentPackageCount - lastPackageCount;
                        }
                        System.out.println("TotalQnty" + netTotalQnty + " Input Total Qnty " + inputTotalQnty + " current position " + spCurrentPostion);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Submit needs a valid last row and every quantity fully packed, for example
            // netTotalQnty 15 and inputTotalQnty 15.
            case R.id.btnPackSlipSub:
                if (isValidate()) {
                    if (netTotalQnty == inputTotalQnty) {
                        JSONArray materialArray = null;
                        try {
                            // If no add was ever accepted, "materialdata" is absent, getJSONArray
                            // throws, materialArray stays null, and nothing is sent.
                            materialArray = firstJsonObj.getJSONArray("materialdata");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        /* call final json method here */
                        if (materialArray != null && materialArray.length() > 0) {
                            bindFinalJsonData();
                            /* hit final api */
                            savePackageSlipApi();
                        }

                        // This toast appears whether or not the request was sent.
                        Toast.makeText(mContext, "Form is completed. Please Submit it.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Please enter complete quantity for this material first, so you have to click on + button", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    /**
     * Hit Final Api to Save Package slip Request Data
     */
    private void savePackageSlipApi() {

        // Returns without any message when offline; otherwise the progress dialog shown next is
        // dismissed in onNext or onError. gsonObject must already be built by bindFinalJsonData.
        if (!CommonUtility.isNetworkAvailable(this.mContext)) {
            return;
        }
        CommonUtility.showProgressDialog(getContext());
        String url = ServerConfig.savePackageSlipRequest(ServerConfig.getPackageSlipSaveRequest(), mContext, PDIRequestFragment.class.getSimpleName() + ".class");

        apiInterface.savePackageSlipDetailData(url, gsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiBaseResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Tracked so onDestroyView cancels a save still in flight.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiBaseResponse apiBaseResponse) {
                        CommonUtility.dismissProgressDialog();
                        // Only status "200" leads to the confirmation dialog; any other status
                        // shows the server's message and keeps the form as it is.
                        if (apiBaseResponse.getStatus().equalsIgnoreCase("200")) {
                            confirm_dialog();
                        } else {
                            Toast.makeText(mContext, apiBaseResponse.getMessage(), Toast.LENGTH_SHORT).show();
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

    private void bindFinalJsonData() {
        // Header values for toData and fromData come from entry 0, while the distributor name and
        // address come from preferences rather than the header views.
        PdiPackingSlipsDataEntity packagingslipdata = pdiPackingSlipList.get(0);
        try {
            /* First layer -toData and fromData data*/
            firstJsonObj.put("pdiRequestId", requestno + "");

            JSONObject toDataObj = new JSONObject();

            toDataObj.put("plantcode", packagingslipdata.getPlant_Code());
            toDataObj.put("plantaddress", packagingslipdata.getPlant_state());
            toDataObj.put("PlantGSTIN", packagingslipdata.getPlant_gstin());
            toDataObj.put("plantGSTINAddress", packagingslipdata.getStreet());
            toDataObj.put("PlantState", packagingslipdata.getPlant_state());

            firstJsonObj.put("toData", toDataObj);

            JSONObject fromDataObj = new JSONObject();
            fromDataObj.put("distributorID", packagingslipdata.getDistributorid() + "");
            fromDataObj.put("distributorName", userName);
            fromDataObj.put("distributoradress", userAdd);
            fromDataObj.put("distributorGSTIN", packagingslipdata.getDist_gstin());
            fromDataObj.put("distributorGSTINStateCode", packagingslipdata.getDist_state());

            firstJsonObj.put("fromData", fromDataObj);


            // put at index 0 replaces the slot, so repeated submits keep a single entry in
            // "pdi_packing_slip".
            MainArray.put(0, firstJsonObj);
            MainObject.put("pdi_packing_slip", MainArray);

            JsonParser parser = new JsonParser();
            // Retrofit receives a Gson JsonObject, so the org.json tree is converted by parsing
            // its string form.
            gsonObject = ( JsonObject ) parser.parse(MainObject.toString());

            finalJsonData = MainObject.toString();

            System.out.println("jsonString: " + finalJsonData);
            Log.e("page json ",finalJsonData);

        } catch (Exception e) {
            // Any failure is swallowed here, gsonObject keeps its previous value, and
            // savePackageSlipApi still runs afterwards.
            e.getMessage();
        }
    }

    /**
     * Checks that a package count and a carton number have been entered.
     * @return true when both are present
     */

    private boolean isValidate() {
        boolean istrue = false;
        if (selectedPackageCount != null && !selectedPackageCount.isEmpty()) {
            // The text "0" is rejected with the same empty-count toast; other non-numeric text
            // passes this check.
            if (!selectedPackageCount.equalsIgnoreCase("0")) {
                istrue = true;
            } else {
                istrue = false;
                Toast.makeText(mContext, "selected Package Count is empty", Toast.LENGTH_SHORT).show();
            }
        } else {
            istrue = false;
            Toast.makeText(mContext, "selected Package Count is empty", Toast.LENGTH_SHORT).show();
        }

        if (istrue) {
            // The carton number is checked only after the count passes, so at most one toast is
            // shown per call.
            if (selectedCartoonNo == null || selectedCartoonNo.isEmpty()) {
                Toast.makeText(mContext, "selected Cartoon No. is empty", Toast.LENGTH_SHORT).show();
                istrue = false;
            } else {
                istrue = true;
            }
        }
        return istrue;
    }

    private void confirm_dialog() {
        // Full-width, content-height dialog centered on screen with the DialogAnimation style.
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_confirmation_dialog);
        TextView tvOK = dialog.findViewById(R.id.tvOK);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes before overriding size, gravity and animation, so
        // the other attributes keep their values.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(lp);

        dialog.show();


        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK forwards the request values, plus FromPage "PackingSlip" and ReqNo, to
                // PDIGeneratedFragment in content_frame, on the back stack.
                Bundle bundle = new Bundle();
                bundle.putString("FromPage","PackingSlip");
                bundle.putString("ReqNo", requestno + "");
                bundle.putString("SCHEDULEDATE",scheduledate);
                bundle.putString("DIVISION",devisionvalue);
                bundle.putString("QUANTITY",quantityvalue);
                bundle.putString("ACCEPTED_QNTY",acceptedQnty);
                bundle.putString("STATUS",statusvalue);
                bundle.putString("CREATEDDATE",createddatevalue);
                bundle.putString("REQUESTNO",requestno);
                bundle.putString("REQUESTTYPE",requesttypevalue);
                Fragment fragment = new PDIGeneratedFragment();
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                fragment.setArguments(bundle);
                ft.replace(R.id.content_frame, fragment);
                ft.addToBackStack(null);
                ft.commit();
                // The dialog is dismissed only after the transaction is committed.
                dialog.dismiss();
            }
        });

    }

}
