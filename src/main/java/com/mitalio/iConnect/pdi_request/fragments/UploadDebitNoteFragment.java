/*
 * Lists, downloads, shares and uploads the debit-note images of one request number inside the
 * request-details screens. When the view is created it asks the server for the stored images and
 * an image count, pads the list with blank slots and hands it to a two-column grid adapter. A tap
 * on a slot opens the gallery; the picked picture is compressed, Base64-encoded into
 * imageBase64String and posted, and a slot's delete callback calls the delete endpoint. Each
 * successful upload, delete or submit runs the image fetch again, so the grid is rebuilt from
 * server data. reqNo from the arguments keys every request, and every Rx subscription joins
 * compositeDisposable, which onDestroy disposes.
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
import com.mitalio.iConnect.databinding.FragmentUploadDebitNoteBinding;
import com.mitalio.iConnect.digitalscheme.dto.GiftCardBaseResponse;
import com.mitalio.iConnect.digitalscheme.fragment.RedeemGiftFragment;
import com.mitalio.iConnect.pdi_request.Models.DeleteInvoiceUploadBaseResponse;
import com.mitalio.iConnect.pdi_request.adapter.InvoiceUploadListAdapter;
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
 * Acts as the grid adapter's click listener and as the click listener of its own buttons, so slot
 * taps, slot deletes and button presses all arrive at this one instance.
 */
public class UploadDebitNoteFragment extends BaseFragment implements OnRecyclerViewItemClickListener, View.OnClickListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private RetrofitInterface apiInterface;
    private Context mContext;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Holds the subscription of every network call made here. Once onDestroy disposes it, RxJava
     * disposes any subscription added later straight away, so a late response is not delivered.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private List<DebitNoteModel> debitNoteData;
    /**
     * Number of grid slots: the server's image_count plus two, or 0 when the server reports none.
     * For example, a count of "3" gives 5 slots.
     */
    private int imageCount = 0;
    public final static int PIC_PDF_REQUEST = 101;
    private String packSlipPDFUrl = "", deliveryChalanPDFUrl = "", debitNotePDFUrl = "";
    public static final int PICK_FILE_REQUEST_Gallery = 2;
    private String imagepath = "";
    /**
     * Filled in onActivityResult from the picked image, sent as "Pdfimage" by getJsonData, and
     * reset to empty after a successful upload.
     */
    private String imageBase64String = "";
    /**
     * Subject of the share intent, set after a successful download response. For request R7 it is
     * "DebitNote RequestNo.R7".
     */
    private String sourceType = "";
    public static final int PICK_FILE_REQUEST = 2001;
    private String mType = "";
    /**
     * Stays empty until a download response with status "200" arrives; the share button checks it
     * before sharing.
     */
    private String sourcePDFURL = "";
    private ImageView imageView;
    /**
     * Copied from the arguments in onCreateView and passed back unchanged to PDIViewDetails when
     * the back image is tapped.
     */
    private String requestno = "", scheduledate = "", devisionvalue = "", quantityvalue = "", statusvalue = "", createddatevalue = "", requesttypevalue = "";
    private Bitmap mBitMap = null;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    /**
     * Local path read from shared preferences key KEY_Image_Path after a download response;
     * shareurl opens the file at this path.
     */
    private String pdffilepath = "";
    /**
     * reqNo comes from the "ReqNo" argument and is the key for every server call; it is kept apart
     * from requestno, which comes from "REQUESTNO".
     */
    private String reqNo,acceptedQnty;
    private FragmentUploadDebitNoteBinding fragmentUploadDebitNoteBinding;
    /**
     * Value of the "FromPage" argument; the download button works only when it equals "DebitNote",
     * ignoring case.
     */
    private String fromScreen;

    public UploadDebitNoteFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the two strings into a new argument bundle. The other values this fragment reads
     * ("ReqNo", "FromPage" and so on) must be added to the same bundle by the caller before the
     * view is created.
     */
    public static UploadDebitNoteFragment newInstance(String param1, String param2) {
        UploadDebitNoteFragment fragment = new UploadDebitNoteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for shared preferences, toasts, dialogs and the adapter; it is assigned before
        // onCreateView, which uses it.
        mContext = context;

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
    public void onDestroy() {
        super.onDestroy();
        // To clear the disposables
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            compositeDisposable.dispose();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        Bundle bundle = this.getArguments();
        // Arguments are read here rather than in onCreate, so every view creation, including a
        // return from the back stack, reloads them and then fetches again.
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
            acceptedQnty = getArguments().getString("ACCEPTED_QNTY");
        }

        // Must be created before getDebitNoteImageApi, which uses it straight away.
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);

        sharedPrefsManager = new SharedPrefsManager(mContext);
        // The fetch starts before the binding is inflated. Its callbacks run on the main-thread
        // scheduler, so they are queued until after this method returns and the binding field
        // below has been set.
        getDebitNoteImageApi();
        fragmentUploadDebitNoteBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_upload_debit_note, container, false);
        return fragmentUploadDebitNoteBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds all four buttons to onClick in this class; any exception here is caught and
        // dropped.
        try {
            fragmentUploadDebitNoteBinding.btnDownloadUploadDebitNoteGenerated.setOnClickListener(this);
            fragmentUploadDebitNoteBinding.btnShareUploadDebitNoteGenerated.setOnClickListener(this);
            fragmentUploadDebitNoteBinding.btnSubUploadDebitNoteGenerated.setOnClickListener(this);
            fragmentUploadDebitNoteBinding.uploadDebitNoteGeneratedBackImage.setOnClickListener(this);

        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Returns without doing anything when there is no network. Otherwise it builds the image URL
     * from reqNo and the type "DN", shows the progress dialog and subscribes; the response either
     * rebuilds the grid or hides it.
     */
    private void getDebitNoteImageApi() {
        if (!CommonUtility.isNetworkAvailable(getContext()))
            return;
        String url = ServerConfig.getDebitNoteImageUrl();
        String updatedURL = ServerConfig.newInvoiceImageUrl(String.format(url), getContext(), RedeemGiftFragment.class.getSimpleName() + ".class", reqNo, "DN");
        showProgressDialog(mContext);
        apiInterface.getDebitNoteImageData(updatedURL).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UploadDebitNoteBaseResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(UploadDebitNoteBaseResponse uploadDebitNoteBaseResponse) {
                dismissProgressDialog();
                // The version and status check gets the stored token and the response's status and
                // token for every status, before the "200" test below.
                AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                appVersionUtility.checkAppApiStatus(uploadDebitNoteBaseResponse.getStatus(), getActivity(), uploadDebitNoteBaseResponse.getToken());
                if (uploadDebitNoteBaseResponse.getStatus().equalsIgnoreCase("200")) {
                    // On success the stored token is replaced by the one in the response. This
                    // local manager hides the field of the same name only inside this block.
                    SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
                    sharedPrefsManager.remove("token");
                    sharedPrefsManager.putString("token", uploadDebitNoteBaseResponse.getToken());
                    debitNoteData = uploadDebitNoteBaseResponse.getDebit_note_datas();
                    // A missing count or a count of "0" hides both the grid and the submit button
                    // and sets imageCount to 0, so nothing can be picked.
                    if (uploadDebitNoteBaseResponse.getImage_count() != null && !uploadDebitNoteBaseResponse.getImage_count().equalsIgnoreCase("0")) {
                        imageCount = Integer.parseInt(uploadDebitNoteBaseResponse.getImage_count());
                        // Two slots are added beyond the server's count. For example, "4" gives
                        // imageCount 6.
                        imageCount = imageCount + 2;
                        if (debitNoteData != null && debitNoteData.size() > 0) {
                            // Pads the server list with blank models up to imageCount. With 3
                            // images and a count of "4", slots 3 to 5 are added, giving 6 entries.
                            // A list already as long as imageCount, or longer, goes to the adapter
                            // unchanged.
                            if(imageCount != debitNoteData.size() && imageCount >= debitNoteData.size()){
                                for (int i = debitNoteData.size(); i < imageCount; i++) {
                                    DebitNoteModel debitNoteModel = new DebitNoteModel();
                                    debitNoteModel.setId("");
                                    debitNoteModel.setImage("");
                                    debitNoteData.add(debitNoteModel);
                                }
                                setInvoiceUploadListAdapter(mContext, imageCount, debitNoteData);
                            }else{
                                setInvoiceUploadListAdapter(mContext, imageCount, debitNoteData);
                            }
                            // The submit button is shown only when the server returned at least
                            // one image.
                            fragmentUploadDebitNoteBinding.btnSubUploadDebitNoteGenerated.setVisibility(View.VISIBLE);
                        } else {
                            // No stored images yet: submit stays hidden and the grid gets
                            // imageCount blank slots, for example 3 blanks for a count of "1".
                            fragmentUploadDebitNoteBinding.btnSubUploadDebitNoteGenerated.setVisibility(View.GONE);
                            List<DebitNoteModel> emptyDebitNotes = new ArrayList<>();
                            for (int i = 0; i < imageCount; i++) {
                                DebitNoteModel debitNoteModel = new DebitNoteModel();
                                debitNoteModel.setId("");
                                debitNoteModel.setImage("");
                                emptyDebitNotes.add(debitNoteModel);
                            }
                            setInvoiceUploadListAdapter(mContext, imageCount, emptyDebitNotes);
                        }
                    } else {
                        fragmentUploadDebitNoteBinding.recyclerViewUploadDebitNoteGenerated.setVisibility(View.GONE);
                        fragmentUploadDebitNoteBinding.btnSubUploadDebitNoteGenerated.setVisibility(View.GONE);
                        imageCount = 0;
                    }
                } else {
                    // For any status other than "200" only the server message is shown; the grid
                    // keeps whatever it last displayed.
                    Toast.makeText(getContext(), "" + uploadDebitNoteBaseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parse failures close the dialog and show a generic message; the grid
                // keeps its last state.
                dismissProgressDialog();
                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                CommonUtility.printLog("HomeData", "onComplete");
            }
        });
    }

    /**
     * Shows the grid, sets a divider decoration and a two-column GridLayoutManager, then attaches
     * a new adapter built from imageCount and the list. Passing this as the listener routes slot
     * taps to onItemCLicked(view, pos) and deletes to onItemCLicked(view, pos, id).
     */
    private void setInvoiceUploadListAdapter(Context context, int imageCount, List<DebitNoteModel> debitNote_data) {
        fragmentUploadDebitNoteBinding.recyclerViewUploadDebitNoteGenerated.setVisibility(View.VISIBLE);

        Drawable horizontalDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        Drawable verticalDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        fragmentUploadDebitNoteBinding.recyclerViewUploadDebitNoteGenerated.addItemDecoration(new GridDividerItemDecoration(horizontalDivider, verticalDivider, 1));
        fragmentUploadDebitNoteBinding.recyclerViewUploadDebitNoteGenerated.setLayoutManager(new GridLayoutManager(context, 2));

        InvoiceUploadListAdapter newAdapter = new InvoiceUploadListAdapter(context, imageCount, debitNote_data, this);
        fragmentUploadDebitNoteBinding.recyclerViewUploadDebitNoteGenerated.setAdapter(newAdapter);
        newAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDownloadUploadDebitNoteGenerated:
                // Download runs only for the "DebitNote" screen; mType is set to "DN" before the
                // request.
                if (!fromScreen.isEmpty() && fromScreen.equalsIgnoreCase("DebitNote")) {
                    mType="DN";
                    hitDebitNoteDownloadApi();
                }
                break;
            case R.id.btnShareUploadDebitNoteGenerated:
                // Sharing needs a prior successful download response; until then only a hint is
                // shown.
                if (sourcePDFURL != "" && !sourcePDFURL.isEmpty()) {
                    shareurl(pdffilepath, sourceType);
                } else {
                    Toast.makeText(getContext(), "No Data Found. First download then share", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnSubUploadDebitNoteGenerated:
                // Sends the submit request for the whole debit-note set; it carries no image.
                uploadDeliveryChallanInvoiceData();
                break;
            case R.id.uploadDebitNoteGeneratedBackImage:
                try {
                    // Rebuilds the details screen from the values saved in onCreateView. "Req_No"
                    // and "REQUESTNO" both carry requestno, and the transaction is added to the
                    // back stack.
                    Fragment pdiViewDetails = PDIViewDetails.newInstance("", "");
                    Bundle args = new Bundle();
                    args.putString("Req_No", requestno);
                    args.putString("SCHEDULEDATE", scheduledate);
                    args.putString("DIVISION", devisionvalue);
                    args.putString("QUANTITY", quantityvalue);
                    args.putString("ACCEPTED_QNTY", acceptedQnty);
                    args.putString("STATUS", statusvalue);
                    args.putString("CREATEDDATE", createddatevalue);
                    args.putString("REQUESTNO", requestno);
                    args.putString("REQUESTTYPE", requesttypevalue);
                    pdiViewDetails.setArguments(args);
                    getFragmentManager().beginTransaction().replace(R.id.content_frame, pdiViewDetails, "PDIViewDetailsFragment").addToBackStack(null).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Here service call for Download Debit Note...
     */
    private void hitDebitNoteDownloadApi() {
        if (!CommonUtility.isNetworkAvailable(mContext)){
            return;
        }
        showProgressDialog(getContext());
        // The download URL is built from reqNo and the PDIRequestFragment screen name.
        String downloadPdfUrl = ServerConfig.getDebitNoteDownloadRequest();
        String updatedDebitNoteDownloadUrl = ServerConfig.downloadPdfRequest(downloadPdfUrl, mContext, PDIRequestFragment.class.getSimpleName() + ".class", reqNo);
        apiInterface.DebitNoteDownloadData(updatedDebitNoteDownloadUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PDIBaseResponseDownload>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);

            }

            @Override
            public void onNext(PDIBaseResponseDownload pdiBaseResponse) {
                dismissProgressDialog();
                if (pdiBaseResponse.getStatus().equalsIgnoreCase("200")) {
                    debitNotePDFUrl = pdiBaseResponse.getPdi_debitNoteURL();
                    // The name is built from the date pattern "dd-MM-yyyy h:mm a". Its first 10
                    // characters are the day-month-year part, so request R7 gets
                    // "R7_debitnote_DD-MM-YYYY".
                    long date = System.currentTimeMillis();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy h:mm a");
                    String dateString = sdf.format(date);
                    String fullDate = dateString.substring(0, 10);
                    String pdfName = reqNo + "_debitnote_" + fullDate;
                    // downloadPdf may only ask for storage permission and return. In that case
                    // onRequestPermissionsResult repeats this whole request once access is
                    // granted.
                    downloadPdf(debitNotePDFUrl, pdfName);
                    sourceType = "DebitNote RequestNo." + reqNo;
                    sourcePDFURL = debitNotePDFUrl;
                    // The share fields are set right after the download is started, and
                    // pdffilepath takes whatever path is stored in preferences at that moment.
                    pdffilepath = sharedPrefsManager.getString(SharedPreferenceKeys.KEY_Image_Path);
                } else {
                    Toast.makeText(mContext, pdiBaseResponse.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // Unlike the other calls, the exception message itself is shown to the user.
                Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                CommonUtility.printLog("SaveContactUsSuggestion", "onComplete");
            }
        });
    }

    /**
     * Below Android 10 it first asks for write permission with request code 123, which
     * onRequestPermissionsResult matches. Otherwise it appends ".pdf" to the title and passes the
     * URL to CommonUtility.downloadFile, for example "R7_debitnote_DD-MM-YYYY.pdf".
     */
    public void downloadPdf(String imageUrl, String file_title) {
        // the download manager needs the write permission for the public Downloads folder only below Android 10
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        } else {
            if (CommonUtility.isNetworkAvailable(getContext())) {
                String pdfName = file_title + ".pdf";
                // A null URL from the response gives a "No Data" toast instead of a download.
                if (imageUrl != null)
                    CommonUtility.downloadFile(getContext(), imageUrl, pdfName);
                else
                    Toast.makeText(getContext(), "No Data", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "No internet", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Does nothing when no file exists at the path. Otherwise the file is wrapped in a content URI
     * from the FileProvider, and its authority string must match a provider declared by the app.
     */
    private void shareurl(String filepath, String title) {
        Intent share = new Intent(Intent.ACTION_SEND);
        File file = new File(filepath);
        if (file.exists()) {
            share.setType("application/pdf");
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, "com.mitalio.iConnect.fileprovider", file));
            // The read grant lets the app chosen in the chooser open the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_SUBJECT, title);
            startActivity(Intent.createChooser(share, "share File"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 123 from downloadPdf is handled here. The read-permission request in
        // chooseImage goes through the activity, so after granting it the user has to tap a slot
        // again.
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            hitDebitNoteDownloadApi(); // the download asked for the permission: start it again
        }
    }

    /**
     * Every slot tap opens the picker, whatever its position; the new image is uploaded by type
     * and request number, not by slot.
     */
    @Override
    public void onItemCLicked(View view, int pos) {
        chooseImage();
    }

    private void chooseImage() {
        // Without read permission it only asks for it; with permission it opens the gallery, and
        // the result arrives in onActivityResult with code PICK_FILE_REQUEST_Gallery.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PICK_FILE_REQUEST_Gallery);
        }
    }

    @Override
    public void onItemCLicked(View view, int pos, String id) {
        // A null id or "0" is ignored, so blank padding slots cannot trigger a delete.
        if (id != null && !id.equalsIgnoreCase("0")) {
            deleteUploadImageApi(id);
        }
    }

    /**
     * Deletes the image with the given id for reqNo. On "200" it stores the new token and fetches
     * the images again, so the grid shrinks to match the server.
     */
    private void deleteUploadImageApi(String upload_img_id) {
        if (!CommonUtility.isNetworkAvailable(getContext()))
            return;
        String url = ServerConfig.getDeleteInvoiceUploadImageUrl();
        String updatedURL = ServerConfig.newdeleteUploadImageUrl(String.format(url), getContext(), RedeemGiftFragment.class.getSimpleName() + ".class", reqNo, upload_img_id);
        showProgressDialog(mContext);
        apiInterface.getDeleteInvoiceUploadImageData(updatedURL).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DeleteInvoiceUploadBaseResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(DeleteInvoiceUploadBaseResponse deleteResponse) {
                dismissProgressDialog();
                AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                appVersionUtility.checkAppApiStatus(deleteResponse.getStatus(), getActivity(), deleteResponse.getToken());
                if (deleteResponse.getStatus().equalsIgnoreCase("200")) {
                    SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
                    sharedPrefsManager.remove("token");
                    sharedPrefsManager.putString("token", deleteResponse.getToken());
                    Toast.makeText(getContext(), "" + deleteResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    getDebitNoteImageApi();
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
        });
    }

    /**
     * The dialog is shown before the network check, which is why the early return must dismiss it.
     * The request body comes from getJsonData, which reads imageBase64String and reqNo.
     */
    private void uploadPdfImageApi(ImageView imv, Bitmap mBitMap) {
        showProgressDialog(mContext);
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            dismissProgressDialog();
            return;
        }
        final String url;
        url = ServerConfig.getPdfUpdateRequest();
        apiInterface.savePackageSlipDetailData(url, getJsonData()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ApiBaseResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);

            }

            @Override
            public void onNext(ApiBaseResponse response) {
                dismissProgressDialog();
                if (response.getStatus().equalsIgnoreCase("200")) {
                    Toast.makeText(mContext, "Document has been uploaded", Toast.LENGTH_LONG).show();
                    try {
                        // Clearing the encoded image before the fetch means a later request does
                        // not resend the same picture.
                        imageBase64String = "";
                        getDebitNoteImageApi();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else {
                    Toast.makeText(mContext, "Document is not  uploaded", Toast.LENGTH_LONG).show();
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
        });

    }

    @Override
    public void onItemCLicked_filter(View view, int pos, String value, List<ProductCatalog> sourceList) {

    }

    /**
     * Builds the upload body. The version pair is used only when appVersionDetails returns exactly
     * two entries; otherwise the "" + null concatenations send the text "null". mType is forced to
     * "DN" here.
     */
    private JsonObject getJsonData() {
        SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
        String userId = sharedPrefsManager.getString("user_id");
        String appVersion = null;
        String appVersionCode = null;
        List<String> list = CommonUtility.appVersionDetails(mContext);
        if (list != null && list.size() == 2) {
            appVersion = list.get(0);
            appVersionCode = list.get(1);
        }
        JsonObject jsonObject = new JsonObject();
        JSONObject requestJson = new JSONObject();
        try {
            mType = "DN";
            requestJson.put("user_id", userId);
            requestJson.put("RequestNo", "" + reqNo);
            requestJson.put("RequestType", "" + mType);
            requestJson.put("Pdfimage", "" + imageBase64String);
            requestJson.put("filename", "ABC.jpeg");
            requestJson.put("token", "" + sharedPrefsManager.getString("token"));
            requestJson.put("app_version", "" + appVersion);
            requestJson.put("appversion_code", "" + appVersionCode);
            requestJson.put("device_id", "" + CommonUtility.getDeviceId(mContext));
            requestJson.put("device_name", "" + CommonUtility.getDeviceName());
            requestJson.put("Os_type", "Android");
            requestJson.put("Os_version_name", "" + Build.VERSION.SDK_INT);
            requestJson.put("Os_version_code", "" + Build.VERSION.RELEASE);
            requestJson.put("ip_address", "" + CommonUtility.getIpAddress(mContext));
            requestJson.put("language", "" + CommonUtility.getAppLanguage(mContext));
            requestJson.put("screen_name", PDIRequestFragment.class.getSimpleName() + ".class");
            requestJson.put("network_type", "" + CommonUtility.getNetworkType(mContext));
            requestJson.put("Network_operator", "" + CommonUtility.getNetworkOperator(mContext));
            requestJson.put("time_captured", "" + System.currentTimeMillis());
            requestJson.put("channel", "M");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The org.json object is converted to text and parsed again into a Gson JsonObject, the
        // type the Retrofit call takes as its body.
        jsonObject = (JsonObject) new JsonParser().parse(requestJson.toString());
        return jsonObject;
    }
    /**
     * Builds the same device and user fields as getJsonData, but without the image or file name,
     * then posts them to mark the uploaded set as submitted. The body is built before the network
     * check, and the dialog shown after it is dismissed on the early return.
     */
    private void uploadDeliveryChallanInvoiceData() {

        final String url;
        mType = "DN";
        SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
        String userId = sharedPrefsManager.getString("user_id");
        String appVersion = null;
        String appVersionCode = null;
        List<String> list = CommonUtility.appVersionDetails(mContext);
        if (list != null && list.size() == 2) {
            appVersion = list.get(0);
            appVersionCode = list.get(1);
        }
        JsonObject jsonObject = new JsonObject();
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("user_id", userId);
            requestJson.put("RequestNo", "" + reqNo);
            requestJson.put("RequestType", "" + mType);
            requestJson.put("token", "" + sharedPrefsManager.getString("token"));
            requestJson.put("app_version", "" + appVersion);
            requestJson.put("appversion_code", "" + appVersionCode);
            requestJson.put("device_id", "" + CommonUtility.getDeviceId(mContext));
            requestJson.put("device_name", "" + CommonUtility.getDeviceName());
            requestJson.put("Os_type", "Android");
            requestJson.put("Os_version_name", "" + Build.VERSION.SDK_INT);
            requestJson.put("Os_version_code", "" + Build.VERSION.RELEASE);
            requestJson.put("ip_address", "" + CommonUtility.getIpAddress(mContext));
            requestJson.put("language", "" + CommonUtility.getAppLanguage(mContext));
            requestJson.put("screen_name", PDIRequestFragment.class.getSimpleName() + ".class");
            requestJson.put("network_type", "" + CommonUtility.getNetworkType(mContext));
            requestJson.put("Network_operator", "" + CommonUtility.getNetworkOperator(mContext));
            requestJson.put("time_captured", "" + System.currentTimeMillis());
            requestJson.put("channel", "M");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonObject = (JsonObject) new JsonParser().parse(requestJson.toString());
        showProgressDialog(mContext);
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            dismissProgressDialog();
            return;
        }
        url = ServerConfig.getuploadDeliveryChallanInvoiceDataRequest();
        apiInterface.uploadDeliveryChallanInvoiceData(url, jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GiftCardBaseResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);

            }

            @Override
            public void onNext(GiftCardBaseResponse response) {
                dismissProgressDialog();
                if (response.getStatus().equalsIgnoreCase("200")) {
                    Toast.makeText(mContext, "Image has been uploaded", Toast.LENGTH_LONG).show();
                    try {
                        // On success the grid and submit button are hidden; the fetch that follows
                        // shows them again if the server still reports a non-zero count.
                        fragmentUploadDebitNoteBinding.recyclerViewUploadDebitNoteGenerated.setVisibility(View.GONE);
                        fragmentUploadDebitNoteBinding.btnSubUploadDebitNoteGenerated.setVisibility(View.GONE);
                        getDebitNoteImageApi();
                    } catch (Exception e) {
                        e.getMessage();
                        // Even if hiding the views throws, the grid is still refreshed from the
                        // server.
                        getDebitNoteImageApi();
                    }
                } else {
                    Toast.makeText(mContext, "Image is not  uploaded", Toast.LENGTH_LONG).show();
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
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the gallery request is handled; a cancelled pick changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_FILE_REQUEST_Gallery) {
                // When read permission is missing it is requested, but this call still goes on to
                // read the picked image without waiting for the answer.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                try {
                    // A null result intent throws here and is caught by the outer handler; a null
                    // URI returns without uploading.
                    Uri image_uri = data.getData();
                    if (image_uri == null)
                        return;
                    try {
                        // The URI is turned into a file path, compressed, and stored as Base64
                        // before the upload. Any exception in these steps is swallowed, and no
                        // upload is made.
                        String path = FilePath.getPath(mContext, image_uri);
                        Bitmap mBitMap = FilePath.compressImage(path);
                        int width = mBitMap.getWidth();
                        int height = mBitMap.getHeight();
                        imageBase64String = FilePath.encodeFromString(mBitMap);
                        DateFormat df = DateFormat.getDateTimeInstance();
                        Date now = new Date();
                        if (mBitMap != null) {
                            uploadPdfImageApi(imageView, mBitMap);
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

    /**
     * Returns null, so this fragment saves no state through this hook.
     */
    @Override
    public Bundle onSaveInstance(Bundle outState) {
        return null;
    }

    /**
     * Nothing is restored here; onCreateView reloads the arguments and fetches again instead.
     */
    @Override
    public void onViewRestore(Bundle savedInstanceState) {

    }
}
