/*
 * Runs one screen for a request's generated document: a debit note, a delivery challan or a
 * packing slip, picked by the "FromPage" argument. onCreate copies the request fields out of the
 * arguments, and onCreateView wires the buttons and subscribes to the application bus. One
 * download button asks a per-type endpoint for the document URL and hands it to downloadPdf. A
 * second button asks a shared endpoint, keyed by mType, for an uploaded image and queues it with
 * DownloadManager. A PDIRequestUriEvent turns a chosen file into Base64 in imageBase64String,
 * which the submit button posts through getJsonData. After a download, sourcePDFURL, pdffilepath
 * and sourceType are set so the share button can work.
 */
package com.mitalio.iConnect.pdi_request.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitalio.iConnect.HEBApplication;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPreferenceKeys;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.events.PDIRequestUriEvent;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.FilePath;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.pdi_request.model.ApiBaseResponse;
import com.mitalio.iConnect.pdi_request.model.BaseDownloadEntity;
import com.mitalio.iConnect.pdi_request.model.PDIBaseResponseDownload;
import com.mitalio.iConnect.pdi_request.model.PackageSlipEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PDIGeneratedFragment extends Fragment implements View.OnClickListener {

    /**
     * Views found in onCreateView; btnSubmitDoc is shown only while a picked document is waiting
     * to be sent.
     */
    private Button btn_downloadpdffile, btnGenShare,btnUploadPdf,btnSubmitDoc;

    /**
     * Document kind from the "FromPage" argument, compared case-insensitively with DebitNote,
     * DeliveryChalan and PackingSlip to choose endpoints and mType; any other value makes the
     * download and upload buttons do nothing.
     */
    String fromScreen;
    /**
     * Request number from the "ReqNo" argument; it goes into every request and into downloaded
     * file names.
     */
    String reqNo;

    View rellayout_uploadimage;
    private RetrofitInterface apiInterface;
    private Bitmap bitmap;
    private TextView txt_setimagename;
    private TextView doc_timestamp;
    private ImageView bckbtn_image;
    /**
     * Holds the bus subscription and every network subscription made here; onDestroyView clears
     * it, so a response arriving after the view is gone is not delivered.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final int IMAGE_PIC_CODE = 1000;
    /**
     * Request code that onActivityResult checks.
     */
    public static final int PIC_PDF_REQUEST = 101;
    /**
     * Document URLs, each filled only by its matching per-type download response.
     */
    String packSlipPDFUrl = "";
    String deliveryChalanPDFUrl = "";
    String debitNotePDFUrl = "";
    private RelativeLayout rel_upload_doc;
    /**
     * imageBase64String holds the resized, Base64-encoded picked file, set by the bus handler and
     * sent as "Pdfimage"; the delete icon resets it to empty.
     */
    String imagepath="",imageBase64String="";
    private SharedPrefsManager sharedPrefsManager;
    private ImageView ivDelDoc;
    /**
     * mType is the two-letter document code (DN, DC or PS) sent to the server and is reassigned
     * before each request; sourceType becomes the share subject.
     */
    String sourceType = "", mType = "";
    /**
     * Stays empty until a per-type download succeeds, and the share button refuses to share while
     * it is empty.
     */
    String sourcePDFURL = "";
    /**
     * Request details copied from the arguments in onCreate and passed back unchanged when the
     * back image returns to the details screen.
     */
    String requestno="";
    String scheduledate = "";
    String devisionvalue = "";
    String quantityvalue = "";
    String statusvalue = "";
    String createddatevalue = "";
    String requesttypevalue = "";
    String origionalpdfpath = "";
    /**
     * Path read from shared preferences under KEY_Image_Path right after a download starts;
     * shareurl opens the file at this path.
     */
    String pdffilepath = "";
    String acceptedQnty = "";
    private Context mContext;
    /**
     * Request code used when the file picker is started from chooseImage.
     */
    public static final int PICK_FILE_REQUEST = 21;
    /**
     * Request code for the read-storage prompt; onCreateView also uses the literal 1 for its
     * write-storage prompt.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    Intent myFileIntent;

    /**
     * Keeps the host context for toasts, preferences, DownloadManager and the progress dialog; it
     * is set before onCreate and onCreateView run, so mContext is non-null there.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Copies the navigation arguments into fields; with no bundle, fromScreen and reqNo stay null
     * and the other strings keep their empty defaults.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getString gives null for a missing key, so an absent key replaces the empty
        // default with null.
        Bundle extras = getArguments();
        if(extras != null){
            fromScreen = extras.getString("FromPage");
            reqNo = extras.getString("ReqNo");
            scheduledate = extras.getString("SCHEDULEDATE");
            devisionvalue = extras.getString("DIVISION");
            quantityvalue = extras.getString("QUANTITY");
            statusvalue = extras.getString("STATUS");
            createddatevalue = extras.getString("CREATEDDATE");
            requesttypevalue = extras.getString("REQUESTTYPE");
            requestno=extras.getString("REQUESTNO");
            // Reads from the same bundle as extras, only by a second getArguments call.
            acceptedQnty = getArguments().getString("ACCEPTED_QNTY");

        }
    }

    /**
     * Builds the view, hides the host's toolbar, requests write permission, finds the views and
     * routes their clicks to onClick. It then subscribes to the application bus for picked
     * documents and gives the back image its own navigation handler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pdigenerated, container, false);
        ((HomePageActivity) getActivity()).findViewById(R.id.toolbar_layout).setVisibility(View.GONE);

        // Asks for write-storage permission each time the view is built, using request code 1,
        // which onRequestPermissionsResult does not act on.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        // Retrofit service used by every network call here; the download and upload methods need
        // it, so it must be created before any click can reach them.
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(mContext);
        btn_downloadpdffile = view.findViewById(R.id.btn_downloadoriginal);
        btnGenShare= view.findViewById(R.id.btnGenShare);
        btnUploadPdf= view.findViewById(R.id.btnUploadPdf);
        rellayout_uploadimage= view.findViewById(R.id.generatedfrag_relthree);
        txt_setimagename= view.findViewById(R.id.tv_setimagename);
        doc_timestamp= view.findViewById(R.id.doc_timestamp);
       bckbtn_image= view.findViewById(R.id.generated_backimage);
        btnSubmitDoc= view.findViewById(R.id.btnSubmitDoc);
        rel_upload_doc= view.findViewById(R.id.rel_upload_doc);
        ivDelDoc= view.findViewById(R.id.ivDelDoc);
        btn_downloadpdffile.setOnClickListener(this);
        btnGenShare.setOnClickListener(this);
        rellayout_uploadimage.setOnClickListener(this);
        btnUploadPdf.setOnClickListener(this);
        btnSubmitDoc.setOnClickListener(this);
        ivDelDoc.setOnClickListener(this);


        // The bus sends objects of any type, and only PDIRequestUriEvent is handled; the
        // disposable goes into compositeDisposable so the subscription ends with the view.
        try {
            compositeDisposable.add(HEBApplication.getApplication().bus().toObservable().subscribe(o -> {
                if (o instanceof PDIRequestUriEvent) {
                    PDIRequestUriEvent pdfRequestUriEvent = (PDIRequestUriEvent) o;

                    try {
                        // Turns the event's URI into a file path; when it cannot be resolved
                        // (null), nothing on screen changes.
                        String filePath = FilePath.getPath(getActivity(), pdfRequestUriEvent.getUri());

                        if (filePath != null) {
                                String encodedBase64 = null;

                            // The path is resolved again, the image is shrunk with the arguments
                            // 400 and 400, and the result is encoded, so the payload comes from
                            // the resized copy and not the original file.
                            String resizedImagePath = FilePath.resizeBitMapImage1(FilePath.getPath(getActivity(), pdfRequestUriEvent.getUri()), 400, 400);
                            encodedBase64 = FilePath.encodeFromString(resizedImagePath);
                        // Stores the encoded file for uploadPdfImageApi, then reveals the
                        // attached-document row and the submit button.
                        imageBase64String= encodedBase64;
                        rel_upload_doc.setVisibility(View.VISIBLE);
                        btnSubmitDoc.setVisibility(View.VISIBLE);
                        // Stamps the attachment with the current time in the device's default
                        // date-time format.
                        String currentTimeString = DateFormat.getDateTimeInstance().format(new Date());
                        doc_timestamp.setText(currentTimeString);
                        Log.d("Date time >>>  ", currentTimeString);
                    }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }));
        } catch (Exception e) {
            e.getMessage();
        }

                // Going back rebuilds the details screen instead of popping the back stack, so
                // each argument is put back by hand. The request number goes under "Req_No" and
                // "REQUESTNO", taken from the REQUESTNO argument, and not from reqNo.
                bckbtn_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                try {
                    Fragment pdifragment =  PDIViewDetails.newInstance("","");
                    Bundle ex = new Bundle();
                    ex.putString("Req_No", requestno);
                    ex.putString("SCHEDULEDATE", scheduledate);
                    ex.putString("DIVISION", devisionvalue);
                    ex.putString("QUANTITY", quantityvalue);
                    ex.putString("ACCEPTED_QNTY", acceptedQnty);
                    ex.putString("STATUS", statusvalue);
                    ex.putString("CREATEDDATE", createddatevalue);
                    ex.putString("REQUESTNO", requestno);
                    ex.putString("REQUESTTYPE", requesttypevalue);
                    pdifragment.setArguments(ex);
                    // Replaces the content frame and pushes the change onto the back stack, so
                    // system Back returns to this screen.
                    getFragmentManager().beginTransaction().replace(R.id.content_frame, pdifragment, "PDIViewDetailsFragment").addToBackStack(null).commit();
                    } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return view;
    }

    /**
     * Routes each button click by view id; these handlers share the fields set by the network
     * callbacks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmitDoc:
                // Sends the attached document; the button is visible only after a file was picked.
                uploadPdfImageApi();
                break;
            case R.id.btnUploadPdf:
                // Fetches the uploaded image for this request through the shared download-document
                // endpoint.
                downloadPdfImageApi();
                break;
            case R.id.ivDelDoc:
                // Discards the attachment: hides the row and submit button, empties the payload
                // and puts back the default prompt text.
                rel_upload_doc.setVisibility(View.GONE);
                btnSubmitDoc.setVisibility(View.GONE);
                imageBase64String="";
                txt_setimagename.setText("pdf,jpeg and png.");
                break;
            case R.id.generatedfrag_relthree:
                chooseImage();
                break;
            case R.id.btn_downloadoriginal:
                // Picks the per-type endpoint and sets mType first; if fromScreen matches none of
                // the three names, nothing is requested.
                if (!fromScreen.isEmpty() && fromScreen.equalsIgnoreCase("DebitNote")) {
                    mType = "DN";
                    hitDebitNoteDownloadApi();
                } else if (!fromScreen.isEmpty() && fromScreen.equalsIgnoreCase("DeliveryChalan")) {
                    mType = "DC";
                    hitDeliveryChalanDownloadApi();
                } else if (!fromScreen.isEmpty() && fromScreen.equalsIgnoreCase("PackingSlip")) {
                    mType = "PS";
                    hitPackingSlipDownloadApi();
                }
                break;

            case R.id.btnGenShare:
                // Sharing needs a URL recorded by a successful per-type download; the file itself
                // is read from pdffilepath, not from this URL.
                if (sourcePDFURL != "" && !sourcePDFURL.isEmpty()) {
                    shareurl(pdffilepath, sourceType);
                } else {
                    Toast.makeText(getContext(), "No Data Found. First download then share", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sets mType from fromScreen and calls the matching download method; the three methods differ
     * only in folder and file name.
     */
    private void downloadPdfImageApi() {
        if (!fromScreen.isEmpty() && fromScreen.equalsIgnoreCase("DebitNote")) {
            mType = "DN";
            hitDebitNoteDownloadApis();
        } else if (!fromScreen.isEmpty() && fromScreen.equalsIgnoreCase("DeliveryChalan")) {
            mType = "DC";
            hitDeliveryChalanDownloadApis();
        } else if (!fromScreen.isEmpty() && fromScreen.equalsIgnoreCase("PackingSlip")) {
            mType = "PS";
            hitPackingSlipDownloadApis();
        }
    }

    /**
     * Requests the uploaded packing-slip image and queues it with DownloadManager. The request
     * string carries reqNo and mType, and on status "200" the response message is taken as the
     * download URL. The progress dialog opens before the call and closes in onNext or onError.
     */
    private void hitPackingSlipDownloadApis() {
        CommonUtility.showProgressDialog(mContext);
        String ServiceName = ServerConfig.getDownloadDocUrl();
        String Request = ServerConfig.getDownloadDocData(ServiceName, mContext, PDIGeneratedFragment.class.getSimpleName() + ".class", reqNo,mType);
        @SuppressLint("LogNotTimber")
        Observable<BaseDownloadEntity> call = apiInterface.getDownloadDocResponse(Request);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseDownloadEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets onDestroyView cancel an in-flight
                        // request.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseDownloadEntity response) {
                        CommonUtility.dismissProgressDialog();
                        String statuscode = response.getStatus();
                        // Status is compared as text, and any value other than "200" shows the
                        // server message as a toast.
                        if (statuscode.equalsIgnoreCase("200")) {
                            try {
                                String downloadURL = response.getMessage();
                                long ts = System.currentTimeMillis();
                                // The first 10 characters of a "dd-MM-yyyy h:mm a" string are
                                // exactly the dd-MM-yyyy day, so the file name carries the date
                                // but not the time.
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy h:mm a");
                                String currenttimestamp = sdf.format(ts);
                                String currenttimestampdate = currenttimestamp.substring(0, 10);

                                Uri uri = Uri.parse(downloadURL);
                                DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                                DownloadManager.Request request = new DownloadManager.Request(uri);
                                // Allows both Wi-Fi and mobile data; the notification stays
                                // visible after the download completes.
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                                request.setTitle("Image is  download now from Url");
                                request.allowScanningByMediaScanner();
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                // String.valueOf(myDir) gives the text "/PackingslipImage", which
                                // is then passed as the directory argument of
                                // setDestinationInExternalPublicDir.
                                File myDir = new File("/PackingslipImage");
                                if (!myDir.exists()) {
                                    myDir.mkdir();
                                }

                                // Slashes in the request number become dashes so they cannot split
                                // the file name into folders; for example A/1 gives A-1packingslip
                                // followed by the date and ".jpg".
                                String reqno = reqNo.replace("/","-");
                                request.setDestinationInExternalPublicDir(String.valueOf(myDir), reqno + "packingslip" + currenttimestampdate + ".jpg");
                                request.setMimeType("*/*");

                                // The download ID that enqueue returns is not kept; the system
                                // service downloads the file and shows its own notification.
                                downloadManager.enqueue(request);

                            } catch (Exception e) {
                                // A bad URL or DownloadManager failure is only printed; the
                                // progress dialog was already dismissed.
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getActivity(), (response.getMessage()), Toast.LENGTH_SHORT).show();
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

                        CommonUtility.printLog("SaveContactUsSuggestion","onComplete");
                    }
                });
    }

    /**
     * Same flow as the packing-slip image download, but it saves under DeliverychallanImage with
     * "deliverychallan" in the name.
     */
    private void hitDeliveryChalanDownloadApis() {
        CommonUtility.showProgressDialog(mContext);
        String ServiceName = ServerConfig.getDownloadDocUrl();
        String Request = ServerConfig.getDownloadDocData(ServiceName, mContext, PDIGeneratedFragment.class.getSimpleName() + ".class", reqNo,mType);
        @SuppressLint("LogNotTimber")
        Observable<BaseDownloadEntity> call = apiInterface.getDownloadDocResponse(Request);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseDownloadEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseDownloadEntity response) {
                        CommonUtility.dismissProgressDialog();
                        String statuscode = response.getStatus();
                        if (statuscode.equalsIgnoreCase("200")) {
                            try {
                                String downloadURL = response.getMessage();
                                long ts = System.currentTimeMillis();
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy h:mm a");

                                String currenttimestamp = sdf.format(ts);
                                String currenttimestampdate = currenttimestamp.substring(0, 10);

                                Uri uri = Uri.parse(downloadURL);
                                DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                                DownloadManager.Request request = new DownloadManager.Request(uri);
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                                request.setTitle("Image is  download now from Url");
                                request.allowScanningByMediaScanner();
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                File myDir = new File("/DeliverychallanImage");
                                if (!myDir.exists()) {
                                    myDir.mkdir();
                                }

                                // Example: reqNo A/1 gives A-1deliverychallan followed by the date
                                // and ".jpg".
                                String reqno = reqNo.replace("/","-");
                                request.setDestinationInExternalPublicDir(String.valueOf(myDir), reqno + "deliverychallan" + currenttimestampdate + ".jpg");
                                request.setMimeType("*/*");

                                downloadManager.enqueue(request);

                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        } else {

                            Toast.makeText(getActivity(), (response.getMessage()), Toast.LENGTH_SHORT).show();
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

                        CommonUtility.printLog("SaveContactUsSuggestion","onComplete");
                    }
                });
    }

    /**
     * Same flow again for debit notes, saving under Debitnoteimage; unlike the other two, it does
     * not call allowScanningByMediaScanner.
     */
    private void hitDebitNoteDownloadApis() {
        CommonUtility.showProgressDialog(mContext);
        String ServiceName = ServerConfig.getDownloadDocUrl();
        String Request = ServerConfig.getDownloadDocData(ServiceName, mContext, PDIGeneratedFragment.class.getSimpleName() + ".class", reqNo,mType);
        @SuppressLint("LogNotTimber")
        Observable<BaseDownloadEntity> call = apiInterface.getDownloadDocResponse(Request);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseDownloadEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseDownloadEntity response) {
                        CommonUtility.dismissProgressDialog();
                        String statuscode = response.getStatus();
                        if (statuscode.equalsIgnoreCase("200")) {
                            try {
                                String downloadURL = response.getMessage();
                                long ts = System.currentTimeMillis();
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy h:mm a");

                                String currenttimestamp = sdf.format(ts);
                                String currenttimestampdate = currenttimestamp.substring(0, 10);

                                Uri uri = Uri.parse(downloadURL);
                                DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                                DownloadManager.Request request = new DownloadManager.Request(uri);
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                                request.setTitle("Image is  download now from Url");
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                File myDir = new File("/Debitnoteimage");
                                if (!myDir.exists()) {
                                    myDir.mkdir();
                                }

                                // Example: reqNo A/1 gives A-1debitnote followed by the date and
                                // ".jpg".
                                String reqno = reqNo.replace("/","-");
                                request.setDestinationInExternalPublicDir(String.valueOf(myDir), reqno + "debitnote" + currenttimestampdate + ".jpg");
                                request.setMimeType("*/*");

                                downloadManager.enqueue(request);

                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        } else {

                            Toast.makeText(getActivity(), (response.getMessage()), Toast.LENGTH_SHORT).show();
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

                        CommonUtility.printLog("SaveContactUsSuggestion","onComplete");
                    }
                });
    }

    // Send  updated  uploaded image to server
    private void uploadPdfImageApi() {
        // The progress dialog is shown before the network check, so the offline path must dismiss
        // it; it then returns with no message.
        CommonUtility.showProgressDialog(mContext);
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            CommonUtility.dismissProgressDialog();
            return;
        }
        String ServiceName = ServerConfig.getPdfUpdateRequest();
        // The payload is built before subscribing, so mType and imageBase64String are read at tap
        // time.
        final JsonObject Parameter = getJsonData();

        @SuppressLint("LogNotTimber")
        Observable<ApiBaseResponse> call = apiInterface.savePackageSlipDetailData(ServiceName, Parameter);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiBaseResponse response) {
                        CommonUtility.dismissProgressDialog();
                        String statuscode = response.getStatus();
                        // On success the attachment row and submit button are hidden and
                        // btnUploadPdf is shown so the stored image can be fetched;
                        // imageBase64String keeps its value.
                        if (statuscode.equalsIgnoreCase("200")) {
                            rel_upload_doc.setVisibility(View.GONE);
                            btnSubmitDoc.setVisibility(View.GONE);
                            btnUploadPdf.setVisibility(View.VISIBLE);
                            Toast.makeText(mContext, "Document has been uploaded", Toast.LENGTH_LONG).show();
                        } else {
                            // Any other status leaves the attachment on screen so the user can
                            // submit again.
                            Toast.makeText(mContext, "Document is not  uploaded", Toast.LENGTH_LONG).show();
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

                        CommonUtility.printLog("SaveContactUsSuggestion","onComplete");
                    }
                });
    }

    /**
     * Builds the upload body with org.json, then reparses its text into a Gson JsonObject, which
     * is the type the Retrofit method takes. mType is derived again from fromScreen, so the body
     * is right even if no download ran first.
     */
    @NonNull
    private JsonObject getJsonData() {
        String usercode = "";
        if (!fromScreen.isEmpty() && fromScreen.equalsIgnoreCase("DebitNote")) {
            mType = "DN";
        } else if (!fromScreen.isEmpty() && fromScreen.equalsIgnoreCase("DeliveryChalan")) {
            mType = "DC";
        } else if (!fromScreen.isEmpty() && fromScreen.equalsIgnoreCase("PackingSlip")) {
            mType = "PS";
        }
        SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
        // Reads the user id from shared preferences.
        usercode = sharedPrefsManager.getString("user_id");
        List<String> appDetailsList = CommonUtility.appVersionDetails(mContext);
        // Both stay null unless appVersionDetails returns exactly two entries (name, then code);
        // "" + null then sends the text "null".
        String appVersionName = null,
                appVersionCode = null;
        if (appDetailsList != null && appDetailsList.size() == 2) {
            appVersionName = appDetailsList.get(0);
            appVersionCode = appDetailsList.get(1);
        }
        JsonObject gsonObject = new JsonObject();
        JSONObject jsonObj_ = new JSONObject();
        try {
            //input your API parameters
            jsonObj_.put("user_id", usercode);
            // Concatenating with "" turns a null reqNo into the text "null" instead of dropping
            // the key.
            jsonObj_.put("RequestNo", "" + reqNo);
            jsonObj_.put("RequestType", "" + mType);
            // The Base64 payload is sent under a fixed file name, whatever the picked file was; an
            // empty payload is still sent.
            jsonObj_.put("Pdfimage", "" + imageBase64String);
            jsonObj_.put("filename", "ABC.jpeg");


            // The session token comes from shared preferences; the remaining keys describe the
            // device, app and network.
            jsonObj_.put("token", "" + sharedPrefsManager.getString("token"));
            jsonObj_.put("app_version", "" + appVersionName);
            jsonObj_.put("appversion_code", "" + appVersionCode);
            jsonObj_.put("device_id", "" + CommonUtility.getDeviceId(mContext));
            jsonObj_.put("device_name", "" + CommonUtility.getDeviceName());
            jsonObj_.put("Os_type", "Android");
            jsonObj_.put("Os_version_name", "" + android.os.Build.VERSION.SDK_INT);
            jsonObj_.put("Os_version_code", "" + android.os.Build.VERSION.RELEASE);
            jsonObj_.put("ip_address", "" + CommonUtility.getIpAddress(mContext));
            jsonObj_.put("language", "" + CommonUtility.getAppLanguage(mContext));
            // The screen name reported is PDIRequestFragment, not this class.
            jsonObj_.put("screen_name", PDIRequestFragment.class.getSimpleName() + ".class");
            jsonObj_.put("network_type", "" + CommonUtility.getNetworkType(mContext));
            jsonObj_.put("Network_operator", "" + CommonUtility.getNetworkOperator(mContext));
            jsonObj_.put("time_captured", "" + System.currentTimeMillis());

            jsonObj_.put("channel", "M");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String JsonString = jsonObj_.toString();
        // Get the Json object
        JsonParser jsonParser = new JsonParser();
        // Parsing JSONObject.toString() output always yields a JSON object, so the cast to
        // JsonObject holds.
        gsonObject = (JsonObject) jsonParser.parse(JsonString);
        return gsonObject;

    }

    /**
     * Gets the packing slip's document URL and downloads it as a PDF. It returns with no message
     * when offline, before any dialog is shown. On status "200" it uses the first packing-slip
     * entity, and an empty or missing list leaves every field as it was.
     */
    private void hitPackingSlipDownloadApi() {
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        CommonUtility.showProgressDialog(getContext());
        String serviceName = ServerConfig.getPackingSlipDownloadRequest();
        String request = ServerConfig.downloadPdfRequest(serviceName, mContext, PDIRequestFragment.class.getSimpleName() + ".class", reqNo);
        @SuppressLint("LogNotTimber")
        Observable<PDIBaseResponseDownload> call = apiInterface.PackingSlipDownloadData(request);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PDIBaseResponseDownload>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PDIBaseResponseDownload response) {
                        CommonUtility.dismissProgressDialog();
                        String statuscode = response.getStatus();
                        if (statuscode.equalsIgnoreCase("200")) {
                                List<PackageSlipEntity> packSlipEntities = response.getPackSlipEntity();
                                if (packSlipEntities != null && packSlipEntities.size() > 0) {

                                    // Only the first entity is used, even if the server returns
                                    // several.
                                    packSlipPDFUrl = packSlipEntities.get(0).getPackingSlip_Pdf();
                                    long ts = System.currentTimeMillis();
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy h:mm a");
                                    String currenttimestamp = sdf.format(ts);
                                    String currenttimestampdate = currenttimestamp.substring(0, 10);
                                    // Here reqNo is used as is (slashes kept): A/1 gives
                                    // A/1_packingslip_ followed by the date, and downloadPdf
                                    // appends ".pdf".
                                    String filename = reqNo.concat("_packingslip_").concat(currenttimestampdate);
                                    downloadPdf(packSlipPDFUrl, filename);

                                    // These three fields are what the share button uses. They are
                                    // set even when downloadPdf stopped to ask for permission, and
                                    // pdffilepath is read right after downloadPdf returns.
                                    sourceType = "PackingSlip Request No."+reqNo;
                                    sourcePDFURL = packSlipPDFUrl;
                                    pdffilepath = sharedPrefsManager.getString(SharedPreferenceKeys.KEY_Image_Path);
                                }
                        } else {

                            Toast.makeText(mContext, (response.getMessage()), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
                        // Shows the exception message; a null message shows as "null".
                        Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                        CommonUtility.printLog("SaveContactUsSuggestion","onComplete");
                    }
                });
    }

    /**
     * Same flow as the packing-slip PDF, but the URL is read straight from the response's
     * delivery-challan field, with no entity list.
     */
    private void hitDeliveryChalanDownloadApi() {
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        CommonUtility.showProgressDialog(getContext());
        String serviceName = ServerConfig.getDeliveryChalanRequest();
        String request = ServerConfig.downloadPdfRequest(serviceName, mContext, PDIRequestFragment.class.getSimpleName() + ".class", reqNo);
        @SuppressLint("LogNotTimber")
        Observable<PDIBaseResponseDownload> call = apiInterface.DeliveryChalanDownloadData(request);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PDIBaseResponseDownload>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PDIBaseResponseDownload response) {
                        CommonUtility.dismissProgressDialog();
                        String statuscode = response.getStatus();
                        if (statuscode.equalsIgnoreCase("200")) {
                                deliveryChalanPDFUrl = response.getDeliveryChallanURL();
                                long ts = System.currentTimeMillis();
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy h:mm a");
                                String currenttimestamp = sdf.format(ts);
                                String currenttimestampdate = currenttimestamp.substring(0, 10);
                                // Example: reqNo R1 gives R1_deliverychallan_ followed by the date
                                // and ".pdf".
                                String filename = reqNo + "_deliverychallan_" + currenttimestampdate;
                                downloadPdf(deliveryChalanPDFUrl, filename);
                                // sourcePDFURL takes the response value as is; a null URL makes
                                // downloadPdf show "No Data".
                                sourceType = "DeliveryChallan Request No." + reqNo;
                                sourcePDFURL = deliveryChalanPDFUrl;
                                pdffilepath = sharedPrefsManager.getString(SharedPreferenceKeys.KEY_Image_Path);
                        } else {
                            Toast.makeText(mContext, (response.getMessage()), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
                        Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                        CommonUtility.printLog("SaveContactUsSuggestion","onComplete");
                    }
                });
    }

    /**
     * Same flow for the debit note, reading the URL from the response's debit-note field.
     */
    private void hitDebitNoteDownloadApi() {
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        CommonUtility.showProgressDialog(getContext());
        String serviceName = ServerConfig.getDebitNoteDownloadRequest();
        String request = ServerConfig.downloadPdfRequest(serviceName, mContext, PDIRequestFragment.class.getSimpleName() + ".class", reqNo);
        @SuppressLint("LogNotTimber")
        Observable<PDIBaseResponseDownload> call = apiInterface.DebitNoteDownloadData(request);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PDIBaseResponseDownload>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PDIBaseResponseDownload response) {
                        CommonUtility.dismissProgressDialog();
                        String statuscode = response.getStatus();
                        if (statuscode.equalsIgnoreCase("200")) {
                                debitNotePDFUrl = response.getPdi_debitNoteURL();
                                long ts = System.currentTimeMillis();
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy h:mm a");
                                String currenttimestamp = sdf.format(ts);
                                String currenttimestampdate = currenttimestamp.substring(0, 10);
                                // Example: reqNo R1 gives R1_debitnote_ followed by the date and
                                // ".pdf".
                                String filename = reqNo + "_debitnote_" + currenttimestampdate;
                                downloadPdf(debitNotePDFUrl, filename);
                                sourceType = "DebitNote RequestNo." + reqNo;
                                sourcePDFURL = debitNotePDFUrl;
                                pdffilepath = sharedPrefsManager.getString(SharedPreferenceKeys.KEY_Image_Path);
                        } else {

                            Toast.makeText(mContext, (response.getMessage()), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
                        Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                        CommonUtility.printLog("SaveContactUsSuggestion","onComplete");
                    }
                });
    }
      /**
       * Downloads a PDF through CommonUtility, adding the ".pdf" extension. Without the permission
       * below Android 10, it only asks with code 123, and onRequestPermissionsResult restarts the
       * whole download on grant. Offline or with a null URL it shows a toast and downloads
       * nothing.
       */
      public void downloadPdf(String pdfUrl, String filename) {
        // the download manager needs the write permission for the public Downloads folder only below Android 10
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        } else {
            if (!CommonUtility.isNetworkAvailable(getContext())) {
                Toast.makeText(getContext(), "No internet", Toast.LENGTH_SHORT).show();
                return;
            }
            if (pdfUrl != null) {
                // Example: filename R1_debitnote_ plus the date is saved with ".pdf" appended.
                CommonUtility.downloadFile(getContext(), pdfUrl, filename + ".pdf");
            } else {
                Toast.makeText(getContext(), "No Data", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shares the local file through a chooser; if no file exists at path, it does nothing and
     * shows no message.
     */
    private void shareurl(String path, String mainText) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        File file = new File(path);
        if (file.exists()) {
            shareIntent.setType("application/pdf");
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, "com.mitalio.iConnect.fileprovider", file));
            // Grants the receiving app read access to the content URI for this share.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, mainText);
            startActivity(Intent.createChooser(shareIntent, "share File"));
        }
    }

       /**
        * Opens a file picker once read-storage permission is granted; when it is missing, the
        * method only asks, and the user must tap again, because the result for this code is not
        * acted on.
        */
       private void chooseImage() {

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // request for permission.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);


        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("*/*");
            // Started with PICK_FILE_REQUEST; the attachment row is filled only by the
            // PDIRequestUriEvent handler in onCreateView.
            startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_FILE_REQUEST);

        }
    }

    /**
     * Acts only on code 123, which downloadPdf uses; codes 1 from onCreateView and chooseImage are
     * passed to the superclass only.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onClick(btn_downloadpdffile); // the download asked for the permission: start it again
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the bus subscription and every pending request, so no callback touches views
        // after they are destroyed; clear keeps the container usable if the view is rebuilt.
        compositeDisposable.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a successful PIC_PDF_REQUEST result that carries data; any other request
        // code, including PICK_FILE_REQUEST, is ignored here.
        if (requestCode == PIC_PDF_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();

                try {

                    // Any exception from reading the URI path is only printed.
                    uri.getPath();
                } catch (Exception e) {

                    e.printStackTrace();
                }
        }

    }
}
