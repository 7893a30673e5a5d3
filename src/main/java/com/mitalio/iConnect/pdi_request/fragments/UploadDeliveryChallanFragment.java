/*
 * Shows and manages the delivery challan images for one request. It loads the images already on
 * the server into a two-column grid of slots, lets the user tap a slot to pick a gallery image and
 * upload it as base64 JSON, delete an uploaded image, submit the set, and download or share the
 * challan PDF. Every server call goes through the Retrofit interface as an RxJava call run on the
 * io scheduler and observed on the main thread, shows a progress dialog, and adds its subscription
 * to one CompositeDisposable that onDestroy disposes. After a successful upload, submit or delete,
 * getDeliveryImageApi runs again, so the grid is always rebuilt from the server's list. The picked
 * image passes through the imageBase64String field: onActivityResult fills it, getJsonData reads
 * it and a successful upload clears it, while the download step fills the fields that the share
 * button needs.
 */
package com.mitalio.iConnect.pdi_request.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dgreenhalgh.android.simpleitemdecoration.grid.GridDividerItemDecoration;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.dto.ProductCatalog;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseFragment;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPreferenceKeys;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.FilePath;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.databinding.FragmentUploadDeliveryChallanBinding;
import com.mitalio.iConnect.digitalscheme.dto.GiftCardBaseResponse;
import com.mitalio.iConnect.digitalscheme.fragment.RedeemGiftFragment;
import com.mitalio.iConnect.pdi_request.Models.DeleteInvoiceUploadBaseResponse;
import com.mitalio.iConnect.pdi_request.adapter.InvoiceUploadDeliveryListAdapter;
import com.mitalio.iConnect.pdi_request.model.ApiBaseResponse;
import com.mitalio.iConnect.pdi_request.model.DebitNoteModel;
import com.mitalio.iConnect.pdi_request.model.PDIBaseResponseDownload;
import com.mitalio.iConnect.pdi_request.model.UploadDebitNoteBaseResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives grid callbacks from InvoiceUploadDeliveryListAdapter through
 * OnRecyclerViewItemClickListener: a slot tap picks an image and an id tap deletes one. It also
 * receives its own button taps through View.OnClickListener.
 */
public class UploadDeliveryChallanFragment extends BaseFragment implements OnRecyclerViewItemClickListener, View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1,mParam2;
    /**
     * Request code that chooseImage passes to startActivityForResult, and that onActivityResult
     * checks before it handles the picked image.
     */
    public static final int PICK_FILE_REQUEST_Gallery = 2;
    public static final int PIC_PDF_REQUEST = 101;
    public static final int PICK_FILE_REQUEST = 21; // Request code for file selection
    /**
     * Request code that chooseImage and onActivityResult use when they ask the activity for read
     * access to external storage.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    private Context mContext;
    private FragmentUploadDeliveryChallanBinding fragmentUploadDeliveryChallanBinding;
    private ImageView imageView;
    /**
     * Holds the subscription of every API call made here, so onDestroy can cancel calls that are
     * still running. Once it is disposed, any disposable added later is disposed at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private RetrofitInterface apiInterface;

    /**
     * Number of grid slots: the server's image_count plus 2, as worked out in getDeliveryImageApi.
     */
    private int imageCount = 0;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * The last delivery challan image list returned by the server. Blank padding entries are
     * appended to it when the server lists fewer images than there are slots.
     */
    private List<DebitNoteModel> debitNoteData;
    /**
     * Read from the "FromPage" argument. The download and submit paths set mType to "DC" only when
     * it equals "DeliveryChalan", ignoring case.
     */
    private String fromScreen;
    /**
     * Request number from the "ReqNo" argument. It goes into every server URL and JSON body here;
     * requestno below is only passed back to the details screen.
     */
    private String reqNo;
    private String packSlipPDFUrl = "";
    private String deliveryChalanPDFUrl = "";
    private String debitNotePDFUrl = "";
    private String imagepath = "";
    /**
     * Base64 form of the compressed picked image. onActivityResult sets it, getJsonData sends it
     * as "Pdfimage", and a successful upload resets it to empty.
     */
    private String imageBase64String = "";
    private String sourceType = "";
    /**
     * Request type sent to the server. getJsonData always sets it to "DC" before use.
     */
    private String mType = "";
    /**
     * Left empty until a challan download succeeds. The share button refuses to share while it is
     * empty.
     */
    private String sourcePDFURL = "";
    /**
     * These detail values come from the arguments and are only handed back, unchanged, to
     * PDIViewDetails when the back image is tapped.
     */
    private String requestno = "";
    private String scheduledate = "";
    private String devisionvalue = "";
    private String quantityvalue = "";
    private String statusvalue = "";
    private String createddatevalue = "";
    private String requesttypevalue = "";
    private String acceptedQnty;

    private Bitmap mBitMap = null;
    /**
     * Local path of the downloaded PDF, read from shared preferences right after the download
     * starts. shareurl shares it only if a file exists there.
     */
    private String pdffilepath = "";


    /**
     * Cancels any pending API calls so their callbacks do not run against a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the API helpers, toasts and SharedPrefsManager, all of which need a Context
        // before the view exists.
        mContext = context;
    }

    /**
     * Stores the two values under "param1" and "param2". onCreateView reads a different set of
     * keys from the arguments, so callers that need the request details must put those keys into
     * the bundle themselves.
     */
    public static UploadDeliveryChallanFragment newInstance(String param1, String param2) {
        UploadDeliveryChallanFragment fragment = new UploadDeliveryChallanFragment();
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


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each key that is absent leaves its field null, except for the detail fields, which keep
        // their empty-string defaults only when the bundle itself is null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromScreen = bundle.getString("FromPage");
            reqNo = bundle.getString("ReqNo");
            scheduledate = bundle.getString("SCHEDULEDATE");
            devisionvalue = bundle.getString("DIVISION");
            quantityvalue = bundle.getString("QUANTITY");
            statusvalue = bundle.getString("STATUS");
            createddatevalue = bundle.getString("CREATEDDATE");
            requesttypevalue = bundle.getString("REQUESTTYPE");
            requestno = bundle.getString("REQUESTNO");
            acceptedQnty=getArguments().getString("ACCEPTED_QNTY");

        }

        // The Retrofit interface and the preferences manager must exist before
        // getDeliveryImageApi, which uses both.
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(mContext);
        // Runs before the binding is inflated. This works because the response is observed on the
        // main thread and so cannot be delivered until onCreateView has returned and the binding
        // is set.
        getDeliveryImageApi();
        // Inflate the layout for this fragment
        fragmentUploadDeliveryChallanBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_upload_delivery_challan, container, false);
        return fragmentUploadDeliveryChallanBinding.getRoot();

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Routes the download, share, submit and back controls to onClick. Any exception while
            // wiring them is caught and ignored.
            fragmentUploadDeliveryChallanBinding.btnDownloadUploadDeliveryChallanGenerated.setOnClickListener(this);
            fragmentUploadDeliveryChallanBinding.btnShareUploadDeliveryChallanGenerated.setOnClickListener(this);
            fragmentUploadDeliveryChallanBinding.btnSubUploadDeliveryChallanGenerated.setOnClickListener(this);
            fragmentUploadDeliveryChallanBinding.uploadDeliveryChallanGeneratedBackImage.setOnClickListener(this);
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Sends the picked image, already stored in imageBase64String, to the server's pdf update
     * endpoint. The imageView and bitmap arguments are not read; the request body comes from
     * getJsonData.
     */
    private void uploadPdfImageApi(ImageView imageView, Bitmap bitmap) {
        // Without a network the method returns silently, with no dialog and no toast, and
        // imageBase64String keeps its value.
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        showProgressDialog(mContext);

        String url = ServerConfig.getPdfUpdateRequest();

        apiInterface.savePackageSlipDetailData(url,getJsonData()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<ApiBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiBaseResponse apiBaseResponse) {
                        dismissProgressDialog();
                        // Only the status text "200" counts as success. This response does not
                        // update the stored token.
                        if (apiBaseResponse.getStatus().equalsIgnoreCase("200")) {
                            Toast.makeText(mContext,"Document has been uploaded",Toast.LENGTH_LONG).show();
                            try{
                                // Clearing the image first means a later upload cannot resend it.
                                // The reload then redraws the grid with the newly stored image.
                                imageBase64String="";
                                getDeliveryImageApi();
                            }catch (Exception e){
                                e.getMessage();
                            }             } else {
                            Toast.makeText(mContext,"Document is not  uploaded",Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        Toast.makeText(mContext, "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("SaveContactUsSuggestion", "onComplete");
                    }
                }
        );
    }

    /**
     * Builds the upload body: the user id, the request number, the type and the base64 image,
     * followed by the device and app metadata that every request in this screen carries. Each
     * value is added by string concatenation, so a null becomes the text "null".
     */
    private JsonObject getJsonData() {
        SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
        String user_id = sharedPrefsManager.getString("user_id");
        List<String> appVersions = CommonUtility.appVersionDetails(mContext);
        String app_version = null;
        String appversion_code = null;
        // The version name and version code are used only when the helper returns exactly two
        // entries; otherwise both stay null and are sent as "null".
        if (appVersions != null && appVersions.size() == 2) {
            app_version = appVersions.get(0);
            appversion_code = appVersions.get(1);
        }

        JsonObject gsonObject = new JsonObject();
        JSONObject jsonObj_ = new JSONObject();
        try {
            // Set here as a side effect, so every image upload is sent as type "DC", whatever
            // fromScreen holds.
            mType = "DC";
            jsonObj_.put("user_id", user_id);
            jsonObj_.put("RequestNo", "" + reqNo);
            jsonObj_.put("RequestType", "" + mType);
            // The filename sent with the image is always the same fixed name with a .jpeg
            // extension.
            jsonObj_.put("Pdfimage", "" + imageBase64String);
            jsonObj_.put("filename", "ABC" + ".jpeg");
            jsonObj_.put("token", "" + sharedPrefsManager.getString("token"));
            jsonObj_.put("app_version", "" + app_version);
            jsonObj_.put("appversion_code", "" + appversion_code);
            jsonObj_.put("device_id", "" + CommonUtility.getDeviceId(mContext));
            jsonObj_.put("device_name", "" + CommonUtility.getDeviceName());
            jsonObj_.put("Os_type", "Android");
            // Os_version_name carries the numeric SDK level and Os_version_code carries the
            // release string.
            jsonObj_.put("Os_version_name", "" + Build.VERSION.SDK_INT);
            jsonObj_.put("Os_version_code", "" + Build.VERSION.RELEASE);
            jsonObj_.put("ip_address", "" + CommonUtility.getIpAddress(mContext));
            jsonObj_.put("language", "" + CommonUtility.getAppLanguage(mContext));
            jsonObj_.put("screen_name", PDIRequestFragment.class.getSimpleName() + ".class");
            jsonObj_.put("network_type", "" + CommonUtility.getNetworkType(mContext));
            jsonObj_.put("Network_operator", "" + CommonUtility.getNetworkOperator(mContext));
            jsonObj_.put("time_captured", "" + System.currentTimeMillis());
            jsonObj_.put("channel", "M");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Converts the org.json object into the Gson JsonObject that the Retrofit call takes, by
        // serialising it and parsing the text again.
        JsonParser jsonParser = new JsonParser();
        gsonObject = (JsonObject) jsonParser.parse(jsonObj_.toString());

        return gsonObject;
    }

    /**
     * Fetches the images already stored for reqNo with type "DC" and rebuilds the grid from them.
     * The same call is made on view creation and after every successful upload, submit or delete.
     */
    private void getDeliveryImageApi() {
        if (!CommonUtility.isNetworkAvailable(getContext())) {
            return;
        }

        // The URL is built by the ServerConfig helper from the image endpoint, the context, a
        // screen-name tag, the request number and the type "DC".
        String url = ServerConfig.newInvoiceImageUrl(String.format(ServerConfig.getDebitNoteImageUrl()), getContext(), RedeemGiftFragment.class.getSimpleName() + ".class", reqNo,
                "DC");


        showProgressDialog(mContext);
        apiInterface.getDebitNoteImageData(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<UploadDebitNoteBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UploadDebitNoteBaseResponse uploadDebitNoteBaseResponse) {
                        dismissProgressDialog();
                        // The app/API status check runs on every response, before the success
                        // test, and receives the token from the response.
                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        appVersionUtility.checkAppApiStatus(uploadDebitNoteBaseResponse.getStatus(), getActivity(), uploadDebitNoteBaseResponse.getToken());
                        if (uploadDebitNoteBaseResponse.getStatus().equalsIgnoreCase("200")) {
                            SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
                            // On success the stored token is replaced by the one in the response,
                            // so the next request sends the new token.
                            sharedPrefsManager.remove("token");
                            sharedPrefsManager.putString("token", uploadDebitNoteBaseResponse.getToken());
                            // Only the delivery challan list of the response is used.
                            debitNoteData = uploadDebitNoteBaseResponse.getDelivery_challan_data();

                            // A null or "0" count goes to the last branch, which hides both the
                            // grid and the submit button, whatever list the server sent.
                            if (uploadDebitNoteBaseResponse.getImage_count() != null && !uploadDebitNoteBaseResponse.getImage_count().equalsIgnoreCase("0")) {
                                imageCount = Integer.parseInt(uploadDebitNoteBaseResponse.getImage_count());
                                // Two extra slots are always shown beyond the server's count. For
                                // example, an image_count of "3" gives 5 slots.
                                imageCount = imageCount + 2;
                                if (debitNoteData != null && debitNoteData.size() > 0) {

                                    // With 5 slots, a list of 5 is shown as is, and a list of 7 is
                                    // passed whole with a slot count of 5. A list of 2 is padded
                                    // with three blank entries (id "", image "") to reach 5.
                                    if (imageCount != debitNoteData.size()) {
                                        if (imageCount < debitNoteData.size()) {
                                            setInvoiceUploadListAdapter(mContext, imageCount, debitNoteData);
                                        }
                                        else {
                                            // Pad the list with empty slots up to the image count
                                            for (int i = debitNoteData.size(); i < imageCount; i++) {
                                                DebitNoteModel debitNoteModel = new DebitNoteModel();
                                                debitNoteModel.setId("");
                                                debitNoteModel.setImage("");
                                                debitNoteData.add(debitNoteModel);
                                            }

                                            setInvoiceUploadListAdapter(mContext, imageCount, debitNoteData);
                                        }
                                    }
                                    else {
                                        setInvoiceUploadListAdapter(mContext, imageCount, debitNoteData);
                                    }
                                    // Submit is offered only when the server already holds at
                                    // least one image entry.
                                    fragmentUploadDeliveryChallanBinding.btnSubUploadDeliveryChallanGenerated.setVisibility(View.VISIBLE);
                                } else {
                                    fragmentUploadDeliveryChallanBinding.btnSubUploadDeliveryChallanGenerated.setVisibility(View.GONE);
                                    // This local list hides the field, so in this branch
                                    // debitNoteData keeps the empty or null list from the
                                    // response. The grid shows imageCount blank slots.
                                    List<DebitNoteModel> debitNoteData = new ArrayList<>();
                                    for (int i = 0; i < imageCount; i++) {
                                        DebitNoteModel debitNoteModel = new DebitNoteModel();
                                        debitNoteModel.setId("");
                                        debitNoteModel.setImage("");
                                        debitNoteData.add(debitNoteModel);
                                    }
                                    setInvoiceUploadListAdapter(mContext, imageCount, debitNoteData);
                                }
                            } else {
                                // With no images counted, the grid is hidden. The submit button is
                                // hidden too, so nothing can be submitted.
                                fragmentUploadDeliveryChallanBinding.recyclerViewUploadDeliveryChallanGenerated.setVisibility(View.GONE);
                                fragmentUploadDeliveryChallanBinding.btnSubUploadDeliveryChallanGenerated.setVisibility(View.GONE);
                            }
                        } else {
                            // For a non-200 status the server's message is shown and the grid is
                            // left as it was.
                            Toast.makeText(getContext(), "" + uploadDebitNoteBaseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("HomeData", "onComplete");
                    }
                }
        );
    }

    /**
     * Shows the grid and attaches a new adapter built from the slot count and the list, with this
     * fragment as the click listener. The parameter mContext hides the field of the same name.
     */
    private void setInvoiceUploadListAdapter(Context mContext, int imageCount, List<DebitNoteModel> debitNoteData) {
        fragmentUploadDeliveryChallanBinding.recyclerViewUploadDeliveryChallanGenerated.setVisibility(View.VISIBLE);
        Drawable horizontalDivider = ContextCompat.getDrawable(mContext, R.drawable.line_divider);
        Drawable verticalDivider = ContextCompat.getDrawable(mContext, R.drawable.line_divider);
        // The same line drawable is used for both horizontal and vertical dividers.
        GridDividerItemDecoration gridDivider = new GridDividerItemDecoration(
                horizontalDivider,
                verticalDivider,
                1
        );

        // RecyclerView keeps a list of decorations, so each call adds one more divider decoration
        // to the same view. Each call also replaces the layout manager and the adapter.
        fragmentUploadDeliveryChallanBinding.recyclerViewUploadDeliveryChallanGenerated.addItemDecoration(gridDivider);
        // Two columns, so 5 slots lay out as rows of 2, 2 and 1.
        fragmentUploadDeliveryChallanBinding.recyclerViewUploadDeliveryChallanGenerated.setLayoutManager(new GridLayoutManager(mContext,2));

        InvoiceUploadDeliveryListAdapter invoiceUploadDeliveryListAdapter = new InvoiceUploadDeliveryListAdapter(mContext, imageCount, debitNoteData, UploadDeliveryChallanFragment.this);
        fragmentUploadDeliveryChallanBinding.recyclerViewUploadDeliveryChallanGenerated.setAdapter(invoiceUploadDeliveryListAdapter);
        invoiceUploadDeliveryListAdapter.notifyDataSetChanged();
    }


    /**
     * Required by OnRecyclerViewItemClickListener; the filter callback is not used on this screen.
     */
    @Override
    public void onItemCLicked_filter(View v, int position, String item, List<ProductCatalog> productCatalog) {

    }

    /**
     * Nothing is saved here. The grid comes back from the server through getDeliveryImageApi
     * whenever the view is created again.
     */
    @Override
    public Bundle onSaveInstance(Bundle outState) {
        return null;
    }


    @Override
    public void onViewRestore(Bundle savedInstanceState) {

    }

    /**
     * Dispatches on the id of the tapped view; ids that match no case are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.uploadDeliveryChallanGeneratedBackImage:
                try {
                    // Returns to the details screen, handing back the values this fragment
                    // received so that screen can show them again.
                    Fragment pdiViewDetails = PDIViewDetails.newInstance("", "");
                    Bundle bundle = new Bundle();
                    // The same requestno value goes out under both "Req_No" and "REQUESTNO".
                    bundle.putString("Req_No", requestno);
                    bundle.putString("SCHEDULEDATE", scheduledate);
                    bundle.putString("DIVISION", devisionvalue);
                    bundle.putString("QUANTITY", quantityvalue);
                    bundle.putString("ACCEPTED_QNTY", acceptedQnty);
                    bundle.putString("STATUS", statusvalue);
                    bundle.putString("CREATEDDATE", createddatevalue);
                    bundle.putString("REQUESTNO", requestno);
                    bundle.putString("REQUESTTYPE", requesttypevalue);
                    pdiViewDetails.setArguments(bundle);
                    // Replaces the fragment in content_frame and adds the transaction to the back
                    // stack, so Back returns here.
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.content_frame, pdiViewDetails, "PDIViewDetailsFragment")
                            .addToBackStack(null)
                            .commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnDownloadUploadDeliveryChallanGenerated:
                // Download runs only when this screen was opened with FromPage "DeliveryChalan".
                if (!fromScreen.isEmpty() && fromScreen.equalsIgnoreCase("DeliveryChalan")) {
                    mType = "DC";
                    hitDeliveryChalanDownloadApi();
                }

                break;
            case R.id.btnSubUploadDeliveryChallanGenerated:
                // Submit sends the request without an image body; the images were already uploaded
                // one by one.
                uploadDeliveryChallanInvoiceData();
                break;
            case R.id.btnShareUploadDeliveryChallanGenerated:
                // Sharing needs a completed download first, because sourcePDFURL and pdffilepath
                // are set only by hitDeliveryChalanDownloadApi.
                if (sourcePDFURL != "" && !sourcePDFURL.isEmpty()) {
                    shareurl(pdffilepath, sourceType);

                } else {
                    Toast.makeText(getContext(), "No Data Found. First download then share", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Tells the server that the delivery challan images for reqNo are complete. On success it
     * hides the grid and the submit button and reloads the list from the server.
     */
    private void uploadDeliveryChallanInvoiceData() {
        // If fromScreen is not "DeliveryChalan", mType keeps whatever value an earlier call left
        // in it.
        if (!fromScreen.isEmpty() && fromScreen.equalsIgnoreCase("DeliveryChalan")) {
            mType = "DC";
        }
        SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
        String user_id = sharedPrefsManager.getString("user_id");
        List<String> appVersions = CommonUtility.appVersionDetails(mContext);
        String app_version = null;
        String appversion_code = null;

        if (appVersions != null && appVersions.size() == 2) {
            app_version = appVersions.get(0);
            appversion_code = appVersions.get(1);
        }

        // The body repeats getJsonData's metadata, without the image and filename fields.
        JsonObject gsonObject = new JsonObject();
        JSONObject jsonObj_ = new JSONObject();
        try {
            jsonObj_.put("user_id", user_id);
            jsonObj_.put("RequestNo", "" + reqNo);
            jsonObj_.put("RequestType", "" + mType);
            jsonObj_.put("token", "" + sharedPrefsManager.getString("token"));
            jsonObj_.put("app_version", "" + app_version);
            jsonObj_.put("appversion_code", "" + appversion_code);
            jsonObj_.put("device_id", "" + CommonUtility.getDeviceId(mContext));
            jsonObj_.put("device_name", "" + CommonUtility.getDeviceName());
            jsonObj_.put("Os_type", "Android");
            jsonObj_.put("Os_version_name", "" + Build.VERSION.SDK_INT);
            jsonObj_.put("Os_version_code", "" + Build.VERSION.RELEASE);
            jsonObj_.put("ip_address", "" + CommonUtility.getIpAddress(mContext));
            jsonObj_.put("language", "" + CommonUtility.getAppLanguage(mContext));
            jsonObj_.put("screen_name", PDIRequestFragment.class.getSimpleName() + ".class");
            jsonObj_.put("network_type", "" + CommonUtility.getNetworkType(mContext));
            jsonObj_.put("Network_operator", "" + CommonUtility.getNetworkOperator(mContext));
            jsonObj_.put("time_captured", "" + System.currentTimeMillis());
            jsonObj_.put("channel", "M");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        JsonParser jsonParser = new JsonParser();
        gsonObject = (JsonObject) jsonParser.parse(jsonObj_.toString());

        // The network check comes after the body is built. With no network the method returns
        // without a dialog or a message.
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        showProgressDialog(mContext);
        String url = ServerConfig.getuploadDeliveryChallanInvoiceDataRequest();
        apiInterface.uploadDeliveryChallanInvoiceData(url, gsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<GiftCardBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GiftCardBaseResponse giftCardBaseResponse) {
                        dismissProgressDialog();
                        // Only the status is read from the response; its token is not stored.
                        if (giftCardBaseResponse.getStatus().equalsIgnoreCase("200")) {
                            Toast.makeText(mContext,"Image has been uploaded",Toast.LENGTH_LONG).show();
                            try{
                                // Hiding the grid before the reload means a failed or empty reload
                                // leaves the grid hidden rather than stale.
                                fragmentUploadDeliveryChallanBinding.recyclerViewUploadDeliveryChallanGenerated.setVisibility(View.GONE);
                                fragmentUploadDeliveryChallanBinding.btnSubUploadDeliveryChallanGenerated.setVisibility(View.GONE);
                                getDeliveryImageApi();
                            }catch (Exception e){
                                e.getMessage();
                            }             } else {
                            Toast.makeText(mContext,"Image is not  uploaded",Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        Toast.makeText(mContext, "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("SaveContactUsSuggestion", "onComplete");
                    }
                }
        );
    }

    /**
     * Asks the server for the challan PDF URL of reqNo, starts a download of it, and records the
     * URL, share title and local path that the share button needs.
     */
    private void hitDeliveryChalanDownloadApi() {
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }

        showProgressDialog(getContext());
        // The URL is built from the delivery challan endpoint, the context, a screen-name tag and
        // the request number.
        String url = ServerConfig.downloadPdfRequest(ServerConfig.getDeliveryChalanRequest(), mContext, PDIRequestFragment.class.getSimpleName() + ".class", reqNo);


        apiInterface.DeliveryChalanDownloadData(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<PDIBaseResponseDownload>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PDIBaseResponseDownload pdiBaseResponseDownload) {
                        dismissProgressDialog();
                        if (pdiBaseResponseDownload.getStatus().equalsIgnoreCase("200")) {
                            deliveryChalanPDFUrl = pdiBaseResponseDownload.getDeliveryChallanURL();
                            Long tsLong = System.currentTimeMillis();
                            // The format starts with "dd-MM-yyyy", which is 10 characters, so
                            // substring(0, 10) keeps only the date and drops the time.
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy h:mm a");
                            String dateString = sdf.format(tsLong);
                            dateString = dateString.substring(0, 10);
                           // The file name is the request number, "_deliverychallan_" and the
                           // date. downloadPdf then appends ".pdf".
                           String filename=reqNo+"_deliverychallan_"+dateString;
                            downloadPdf(deliveryChalanPDFUrl, filename);
                            // These fields are set even when downloadPdf only asked for
                            // permission, so the share button passes its check, but shareurl still
                            // does nothing until a file exists at the path.
                            sourceType = "DeliveryChallan Request No." + reqNo;
                            sourcePDFURL = deliveryChalanPDFUrl;
                            // The path is read from shared preferences right after the download is
                            // started, so it holds whatever value is stored under that key at that
                            // moment.
                            pdffilepath= sharedPrefsManager.getString(SharedPreferenceKeys.KEY_Image_Path);
                        } else {
                            Toast.makeText(mContext, pdiBaseResponseDownload.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("SaveContactUsSuggestion", "onComplete");
                    }
                }
        );
    }

    /**
     * Starts a download of the PDF at url, saved as filename plus ".pdf", through
     * CommonUtility.downloadFile. When permission is still needed, this call only asks for it.
     */
    public void downloadPdf(String url, String filename) {
        // Check for permission first: the download manager needs it for the public Downloads folder only below Android 10
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request permission; onRequestPermissionsResult starts the download once it is granted
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    123
            );
        } else {
            // Checked again here because downloadPdf is public and can be called without going
            // through the API method.
            if (!CommonUtility.isNetworkAvailable(getContext())) {
                Toast.makeText(getContext(), "No internet", Toast.LENGTH_SHORT).show();
            } else {
                if (url != null) {
                    // A null url shows "No Data" instead of starting a download.
                    CommonUtility.downloadFile(getContext(), url, filename + ".pdf");
                } else {
                    Toast.makeText(getContext(), "No Data", Toast.LENGTH_SHORT).show();
                }

            }

        }
    }

    /**
     * Opens the system chooser to send the local PDF, with fileTitle as the subject. If no file
     * exists at filepath, nothing happens and no message is shown.
     */
    private void shareurl(String filepath, String fileTitle) {
        Intent share = new Intent(Intent.ACTION_SEND);

        File file = new File(filepath);
        if (file.exists()) {
            share.setType("application/pdf");
            // The file is shared through a FileProvider content URI. The read-grant flag lets the
            // receiving app open that URI.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, "com.mitalio.iConnect.fileprovider", file));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_SUBJECT, fileTitle);
            startActivity(Intent.createChooser(share, "share File"));
        }
    }

    /**
     * Handles only code 123, the storage write request made through this fragment by downloadPdf.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On grant, the whole download API call runs again to fetch the URL and start the
        // download. A denial or an empty result does nothing.
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            hitDeliveryChalanDownloadApi();
        }
    }

    /**
     * Any slot tap, whatever its position, opens the image picker. The chosen image is uploaded on
     * its own, not into that slot.
     */
    @Override
    public void onItemCLicked(View view, int position) {
        chooseImage();
    }

    /**
     * Opens the gallery picker when read access is granted. Otherwise it only asks for access, so
     * the user must tap the slot again afterwards.
     */
    private void chooseImage() {
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // This request goes through the activity, so its result reaches the activity and not
            // this fragment's onRequestPermissionsResult.
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        } else {
            // The result returns to onActivityResult under PICK_FILE_REQUEST_Gallery.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PICK_FILE_REQUEST_Gallery);
        }
    }

    /**
     * Called by the adapter with an image id. A null id or "0" is ignored; any other value is sent
     * to the server as the image to delete.
     */
    @Override
    public void onItemCLicked(View view, int position, String item) {
        if (item != null && !item.equalsIgnoreCase("0")) {
            deleteUploadImageApi(item);
        }
    }

    /**
     * Deletes the image with the given id from reqNo's challan, stores the returned token, and
     * reloads the grid on success.
     */
    private void deleteUploadImageApi(String item) {
        if (!CommonUtility.isNetworkAvailable(getContext())) {
            return;
        }

        // The URL is built from the delete endpoint, the context, a screen-name tag, the request
        // number and the image id.
        String url = ServerConfig.newdeleteUploadImageUrl(String.format(ServerConfig.getDeleteInvoiceUploadImageUrl()), getContext(), RedeemGiftFragment.class.getSimpleName() + ".class", reqNo,
                item);


        showProgressDialog(mContext);
        apiInterface.getDeleteInvoiceUploadImageData(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<DeleteInvoiceUploadBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeleteInvoiceUploadBaseResponse deleteResponse) {
                        dismissProgressDialog();
                        // The status check and the token replacement follow the same order as in
                        // getDeliveryImageApi.
                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        appVersionUtility.checkAppApiStatus(deleteResponse.getStatus(), getActivity(), deleteResponse.getToken());
                        if (deleteResponse.getStatus().equalsIgnoreCase("200")) {
                            SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
                            sharedPrefsManager.remove("token");
                            sharedPrefsManager.putString("token", deleteResponse.getToken());
                            Toast.makeText(getContext(), "" + deleteResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            // The grid is rebuilt from the server, so the slot count and the blank
                            // padding reflect the new image count.
                            getDeliveryImageApi();

                        } else {
                            Toast.makeText(getContext(), "" + deleteResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("HomeData", "onComplete");
                    }
                }
        );
    }

    /**
     * Handles only a successful gallery pick. It compresses the image, stores its base64 form, and
     * passes control to uploadPdfImageApi.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any request code other than PICK_FILE_REQUEST_Gallery, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_FILE_REQUEST_Gallery) {
                // If read access is missing, it is requested from the activity, and the steps
                // below still run at once.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                try {
                    final Uri imageUri = data.getData();
                    // A result with no data URI ends here without any upload.
                    if (imageUri == null) {
                        return;
                    }

                    try {
                        // The content URI is resolved to a file path, which FilePath then
                        // compresses into a bitmap. Its base64 text is what getJsonData sends.
                        String path = FilePath.getPath(mContext, imageUri);
                        Bitmap scaledBitmap = FilePath.compressImage(path);
                        int height = scaledBitmap.getHeight();
                        int width = scaledBitmap.getWidth();
                        imageBase64String = FilePath.encodeFromString(scaledBitmap);
                        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
                        if (scaledBitmap != null) {
                            // Any exception from resolving, compressing or encoding is caught
                            // above and dropped, and then no upload is attempted.
                            uploadPdfImageApi(imageView, scaledBitmap);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }
}
