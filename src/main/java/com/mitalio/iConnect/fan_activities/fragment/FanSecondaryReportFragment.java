/*
 * Collects a secondary fan sales report (invoice number, invoice value, fan quantity and an
 * invoice image) and posts it to the server. onCreateView wires the click handlers, starts one
 * request for the screen title and one for the available coupon count, and refills the fields and
 * image from the fragment arguments. Picking an image from the camera or gallery compresses and
 * encodes it, then replaces this fragment with FanUploadImageFragment, passing the image and the
 * current field text. The attachment field holds the encoded image and is read by the delete
 * dialog, validation and submit. Every subscription goes into compositeDisposable, which onDestroy
 * disposes.
 */
package com.mitalio.iConnect.fan_activities.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.FileCompressor;
import com.mitalio.iConnect.core.utilities.FilePath;
import com.mitalio.iConnect.databinding.FragmentFanSecondaryReportBinding;
import com.mitalio.iConnect.digitalscheme.dto.GiftCardBaseResponse;
import com.mitalio.iConnect.digitalscheme.fragment.SchemeFlyerCategoryFragment;
import com.mitalio.iConnect.fan_activities.dto.FanCountDto;
import com.mitalio.iConnect.fan_activities.dto.FanUnitCountDataResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so a single onClick can dispatch on view id for the submit
 * button, back arrow, upload area and image close icon.
 */
public class FanSecondaryReportFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView. Every method and network callback reaches the views through this
     * binding.
     */
    private FragmentFanSecondaryReportBinding fragmentFanSecondaryReportBinding;
    /**
     * Argument keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Compared with "Back" in onCreateView to decide whether the root view's back-key listener is
     * installed.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Stored in onAttach and used for dialogs, toasts, preferences and network checks.
     */
    private Context mContext;
    private RetrofitInterface apiInterface;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Encoded invoice image. An empty string or null means there is no image, and isValidate
     * rejects submission in that case. The image is cleared by the delete dialog and after a
     * successful submit.
     */
    private String attachment = null;
    /**
     * Collects the disposables of all three requests so onDestroy can cancel them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Request code sent with the storage permission requests made from gallery() and from the
     * gallery branch of onActivityResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    /**
     * Request code used to launch the gallery picker. onActivityResult never compares against it:
     * any OK result whose code is not REQUEST_CAMERA takes the gallery branch.
     */
    public static final int PICK_FILE_REQUEST_Gallery = 2;

    String finalJsonData;
    /**
     * File the camera app writes into. It is set in takeImageFromCamera before the capture starts
     * and read when the result comes back.
     */
    File mPhotoFile;
    FileCompressor mCompressor;
    JSONObject firstJsonObj = new JSONObject();
    /**
     * Request body for saveSecondaryReportApi. It is rebuilt from nestedObj on each submit.
     */
    JsonObject gsonObject = new JsonObject();
    /**
     * Request code for the camera capture. onActivityResult checks it first, before falling back
     * to gallery handling.
     */
    int REQUEST_CAMERA = 1;
    /**
     * Size limit in kilobytes: 5 * 1024 = 5120 KB, which is 5 MB. It is compared with the photo
     * file's length divided by 1024.
     */
    int maxSize = 5 * 1024;
    /**
     * Holds the first entry's count from the fan unit count response, parsed to an int.
     */
    int mCount;

    public FanSecondaryReportFragment() {
        // Required empty public constructor
    }


    /**
     * Keeps the context before onCreateView runs, because that method builds SharedPrefsManager
     * from it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Hides the host's support action bar while this screen is visible. The cast needs the host to
     * be an AppCompatActivity with a support action bar.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    /**
     * Shows the action bar again when the fragment stops, undoing the hide done in onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();

    }

    /**
     * Disposing the composite stops any pending request from delivering to callbacks that touch
     * the binding and context.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Factory that stores both parameters in the arguments bundle, so they are restored with the
     * fragment.
     */
    public static FanSecondaryReportFragment newInstance(String param1, String param2) {
        FanSecondaryReportFragment fragment = new FanSecondaryReportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the factory parameters. When the fragment was created without arguments, both fields
     * stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    /**
     * apiInterface and sharedPrefsManager must be created before the two API calls below, since
     * both methods use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentFanSecondaryReportBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_fan_secondary_report, container, false);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(mContext);
        fragmentFanSecondaryReportBinding.btnSubmitSecReport.setOnClickListener(this);
        fragmentFanSecondaryReportBinding.linSecUploadImage.setOnClickListener(this);
        fragmentFanSecondaryReportBinding.ivBackSecReport.setOnClickListener(this);
        fragmentFanSecondaryReportBinding.ivFanSecUploadClose.setOnClickListener(this);
        // Each label is rendered from HTML: black text followed by a red asterisk that marks a
        // required field.
        fragmentFanSecondaryReportBinding.tvSecInvoice.setText(Html.fromHtml("<font color='#000000'>Invoice No </font><font color='#FF0000'>*</font><font color='#000000'></font>"));
        fragmentFanSecondaryReportBinding.tvSecInvoiceValue.setText(Html.fromHtml("<font color='#000000'>Invoice Value </font><font color='#FF0000'>*</font><font color='#000000'></font>"));
        fragmentFanSecondaryReportBinding.tvSecFanValue.setText(Html.fromHtml("<font color='#000000'>Fan Value/Qty </font><font color='#FF0000'>*</font><font color='#000000'></font>"));

        // Both requests run asynchronously and independently. Only the labels request shows a
        // progress dialog.
        getSecondaryReportLabelsApi();
        getFanUnitCountApi();

        // Restores the state carried in the arguments, for example after returning from the image
        // screen. If any step throws, the rest is skipped, but the root view is still returned.
        try {
            String mBased64Image = getArguments().getString("Base64Key");
            String mInvoice = getArguments().getString("InvoiceNO");
            String mInvoiceValue = getArguments().getString("InvoiceValue");
            String mFanValue = getArguments().getString("FanQty");

            // A field is overwritten only when its argument is present and non-empty, so otherwise
            // the layout's default text stays.
            if (mInvoice != null && !mInvoice.isEmpty()) {
                fragmentFanSecondaryReportBinding.etSecInvoice.setText(mInvoice);
            }
            if (mInvoiceValue != null && !mInvoiceValue.isEmpty()) {
                fragmentFanSecondaryReportBinding.etSecInvoiceValue.setText(mInvoiceValue);
            }
            if (mFanValue != null && !mFanValue.isEmpty()) {
                fragmentFanSecondaryReportBinding.etSecFanValue.setText(mFanValue);
            }

            // The bitmap is decoded only for the preview. attachment keeps the original encoded
            // text, so submit sends that same string without re-encoding it.
            if (mBased64Image != null && !mBased64Image.isEmpty()) {

                byte[] decodedBytes = Base64.decode(mBased64Image, Base64.DEFAULT);
                Bitmap mDecodeImage = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                attachment = mBased64Image;
                fragmentFanSecondaryReportBinding.linSecUploadImage1.setVisibility(View.GONE);
                fragmentFanSecondaryReportBinding.ivFanSecUploadPic.setVisibility(View.VISIBLE);
                fragmentFanSecondaryReportBinding.ivFanSecUploadPic.setImageBitmap(mDecodeImage);
                fragmentFanSecondaryReportBinding.ivFanSecUploadClose.setVisibility(View.VISIBLE);
                fragmentFanSecondaryReportBinding.RelFanSecUploadPic.setVisibility(View.VISIBLE);
            } else {
                attachment = "";
                fragmentFanSecondaryReportBinding.linSecUploadImage1.setVisibility(View.VISIBLE);
                fragmentFanSecondaryReportBinding.ivFanSecUploadPic.setVisibility(View.GONE);
                fragmentFanSecondaryReportBinding.ivFanSecUploadClose.setVisibility(View.GONE);
                fragmentFanSecondaryReportBinding.RelFanSecUploadPic.setVisibility(View.GONE);
            }

            // The back-key listener is installed only when mParam1 is not "Back". The root view is
            // made focusable and focused so it receives key events.
            if (!mParam1.equalsIgnoreCase("Back")) {
                // Back key returns to the fan program screen
                fragmentFanSecondaryReportBinding.getRoot().getRootView().setFocusableInTouchMode(true);
                fragmentFanSecondaryReportBinding.getRoot().getRootView().requestFocus();
                fragmentFanSecondaryReportBinding.getRoot().getRootView().setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Back is consumed on both key down and key up, but only key up navigates.
                        // This way one press triggers a single replace, and the default back
                        // handling never runs.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            Fragment fragment = FanProgramFragment.newInstance("", "");
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager
                                    .beginTransaction();
                            // Replaces the content without adding to the back stack. The back
                            // arrow in onClick, by contrast, adds the transaction to the back
                            // stack.
                            transaction.replace(R.id.content_frame, fragment,
                                    "HomeApplianceFragment");
                            transaction.commit();
                            return true;
                        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return fragmentFanSecondaryReportBinding.getRoot();
    }


    /**
     * Fetches the screen title. When offline it returns without feedback. The URL is passed
     * through ServerConfig.newUrl together with a screen class name, and the raw body is parsed
     * with org.json.
     */
    private void getSecondaryReportLabelsApi() {
        boolean isOnline = CommonUtility.isNetworkAvailable(mContext);
        if (!isOnline) {
            return;
        }
        String labelsUrl = String.format(ServerConfig.getSecondaryReportLabelsURL());
        String finalUrl = ServerConfig.newUrl(labelsUrl, mContext, SchemeFlyerCategoryFragment.class.getSimpleName() + ".class");
        // The dialog is shown before subscribing and dismissed in both onNext and onError.
        CommonUtility.showProgressDialog(mContext);
        apiInterface.getFanProgramInfoLabelsData(finalUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        CommonUtility.dismissProgressDialog();
                        try {
                            // Reads the whole body as text. A ResponseBody can only be consumed
                            // once.
                            String data = body.string();
                            JSONObject responseJson = new JSONObject(data);
                            String status = responseJson.getString("Status");

                            // Status is compared as a string, ignoring case. Any other value shows
                            // "No Data found".
                            if (status.equalsIgnoreCase("200")) {

                                JSONObject dataObject = responseJson.getJSONObject("data");
                                try {
                                    JSONArray headerArray = dataObject.getJSONArray("header");
                                    if (headerArray != null && headerArray.length() > 0) {
                                        String title = "";
                                        // The header is an array of arrays. The title comes from
                                        // header[0][0], for example
                                        // {"data":{"header":[[{"Title":"Fan
                                        // Report","bg_img_url":"..."}]]}} sets the title to "Fan
                                        // Report".
                                        JSONArray headerRow = (JSONArray) headerArray.get(0);
                                        JSONObject headerObject = headerRow.getJSONObject(0);
                                        title = headerObject.getString("Title");
                                        // getString throws when bg_img_url is absent. Because this
                                        // happens before setText, the title stays unchanged in
                                        // that case.
                                        String logo_url = headerObject.getString("bg_img_url");
                                        fragmentFanSecondaryReportBinding.titleSecReportTitle.setText("" + title);
                                    }
                                } catch (Exception e) {
                                    e.getMessage();
                                }

                            } else {
                                Toast.makeText(mContext, "No Data found", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.getMessage();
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
                        CommonUtility.printLog("flyerData", "onComplete");
                    }
                });
    }

    /**
     * Fetches the available coupon count, without a progress dialog. When offline it returns
     * without feedback.
     */
    private void getFanUnitCountApi() {

        boolean isOnline = CommonUtility.isNetworkAvailable(getContext());
        if (!isOnline) {
            return;
        }
        String fanUnitCountUrl = String.format(ServerConfig.getFanUnitCountUrl());
        final String finalUrl = ServerConfig.newUrl(fanUnitCountUrl, getContext(), FanProgramFragment.class.getSimpleName() + ".class");
        apiInterface.getFanUnitCountData(finalUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FanUnitCountDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);



                    }

                    @Override
                    public void onNext(FanUnitCountDataResponse fanUnitCountDataResponse) {
                        // The app and token status check runs for every response, before the "200"
                        // test below.
                        new AppVersionUtility(sharedPrefsManager.getString("token")).
                                checkAppApiStatus(fanUnitCountDataResponse.getStatus(), getContext(), fanUnitCountDataResponse.getToken());
                        // On "200", the stored token is replaced with the one in this response.
                        // Later requests, including submit, read the token from preferences.
                        if (fanUnitCountDataResponse.getStatus().equalsIgnoreCase("200")) {
                            SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
                            sharedPrefsManager.remove("token");
                            sharedPrefsManager.putString("token", fanUnitCountDataResponse.getToken());
                            List<FanCountDto> fanCountList = fanUnitCountDataResponse.getData();
                            if (fanCountList != null && fanCountList.size() > 0) {
                                fragmentFanSecondaryReportBinding.tvCouponAvailableCount.setText("" + fanCountList.get(0).getCount());
                                // Only the first list entry is used. For example, a count of "12"
                                // shows "12" and sets mCount to 12.
                                mCount = Integer.parseInt(fanCountList.get(0).getCount());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("HomeData", "onComplete");

                    }
                });
    }


    /**
     * Dispatches on view id. Ids not listed fall through with no action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The report is sent only when every isValidate check passes. Otherwise isValidate has
            // already shown the reason in a toast.
            case R.id.btnSubmitSecReport:
                boolean isValid = isValidate();
                if (isValid) {
                    saveSecondaryReportApi();
                }
                break;

            case R.id.ivBackSecReport:
                // Returns to the fan program screen and adds the transaction to the back stack.
                getFragmentManager().beginTransaction().replace(R.id.content_frame, FanProgramFragment.newInstance("", ""))
                        .addToBackStack(null).commit();
                break;

            case R.id.linSecUploadImage:
                openCameraOptions();
                break;

            // Asks for confirmation before removing the image. Yes clears attachment and switches
            // back to the upload prompt; No only closes the dialog.
            case R.id.ivFanSecUploadClose:
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("Are you sure to delete image?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        attachment = "";
                        fragmentFanSecondaryReportBinding.linSecUploadImage1.setVisibility(View.VISIBLE);
                        fragmentFanSecondaryReportBinding.ivFanSecUploadPic.setVisibility(View.GONE);
                        fragmentFanSecondaryReportBinding.ivFanSecUploadClose.setVisibility(View.GONE);
                        fragmentFanSecondaryReportBinding.RelFanSecUploadPic.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog1 = builder.create();
                dialog1.show();

                break;
        }
    }

    /**
     * Shows the camera/gallery chooser as a bottom dialog. It is not cancelable, so it closes only
     * through one of its three options.
     */
    private void openCameraOptions() {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            final View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog_camera_option, null);
            final TextView tvTakeFromCamera = dialogView.findViewById(R.id.tvCamera);
            final TextView tvTakeFromGallery = dialogView.findViewById(R.id.tvGallery);
            final TextView mCancel = dialogView.findViewById(R.id.tvCancel);

            builder.setView(dialogView);
            builder.setCancelable(false);

            final AlertDialog dialog = builder.create();
            final Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // The window fills the screen with a transparent background, so the inflated layout
            // itself decides what is visible and where.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            tvTakeFromCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the chosen source first, then dismisses the chooser.
                    takeImageFromCamera();
                    dialog.dismiss();
                }
            });
            tvTakeFromGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gallery();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * When storage permission is missing, this only requests it and does not open the picker, so
     * the user has to tap Gallery again after granting.
     */
    private void gallery() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        } else {
            Intent i = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The picked image returns through onActivityResult, under this request code.
            startActivityForResult(i, PICK_FILE_REQUEST_Gallery);
        }
    }

    /**
     * Opens the camera only when CAMERA permission is already granted. Otherwise nothing happens
     * and no request is made.
     */
    private void takeImageFromCamera() {
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Proceeds only if some app can handle the capture intent.
            if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {


                File photoFile = null;
                try {
                    // An IOException leaves photoFile null, so no capture is started.
                    photoFile = createImageFile();

                } catch (IOException ex) {

                }
                if (photoFile != null) {
                    try {
                        // The authority must match a FileProvider declared for the app, and the
                        // file's folder must be one of its configured paths. Otherwise
                        // getUriForFile throws, and the empty catch skips the capture.
                        Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.mitalio.iConnect.fileprovider",
                                photoFile);
                        // Recorded before launching, because the camera result carries no file
                        // reference.
                        mPhotoFile = photoFile;
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(takePictureIntent, REQUEST_CAMERA);
                    } catch (Exception e) {
                    }
                }

            }

        }
    }

    /**
     * Creates an empty file in the app's external Pictures folder, named JPEG_ plus a
     * yyyyMMddHHmmss timestamp and an underscore, with a random part added by createTempFile and a
     * .JPEG suffix. The random part keeps the names unique within the same second.
     */
    private File createImageFile() throws IOException {

        // Create a unique image file name
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,
                ".JPEG",
                storageDir
        );

        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String strImage = "";
        // Cancelled or failed results are ignored, so attachment and the form keep their previous
        // state.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {

                if (this.mPhotoFile != null) {

                    // For example, a 3,000,000-byte photo gives 3,000,000 / 1024 = 2929 KB. That
                    // is below 5120, so it is accepted.
                    long bytes = this.mPhotoFile.length();
                    String fileSize = String.valueOf(bytes / 1024);

                    if (Integer.parseInt(fileSize) < maxSize) {
                        Uri photoUri = Uri.fromFile(this.mPhotoFile);
                        // The photo is compressed from its file path and encoded to a string,
                        // which becomes the new attachment.
                        Bitmap bitmapCamera = FilePath.compressImage((FilePath.getPath(mContext, photoUri)));
                        Log.e("SecondaryImage cofig ", " Width " + bitmapCamera.getWidth() + " Heigth" + bitmapCamera.getHeight());
                        strImage = FilePath.encodeFromString(bitmapCamera);
                        attachment = strImage;
                        if (attachment != null && !attachment.isEmpty()) {
                            // The bundle carries the image and the current field text forward.
                            // setArguments replaces any arguments that newInstance set.
                            Bundle mBundle = new Bundle();
                            mBundle.putString("ImgInvoice", "" + attachment);
                            mBundle.putString("InvoiceNO", "" + fragmentFanSecondaryReportBinding.etSecInvoice.getText().toString());
                            mBundle.putString("InvoiceValue", "" + fragmentFanSecondaryReportBinding.etSecInvoiceValue.getText().toString());
                            mBundle.putString("FanQty", "" + fragmentFanSecondaryReportBinding.etSecFanValue.getText().toString());


                            Fragment fanUplodImage = FanUploadImageFragment.newInstance("", "" + attachment);
                            fanUplodImage.setArguments(mBundle);
                            // Replaces this fragment, so the form shown here is not kept. Only the
                            // bundle values travel on.
                            getFragmentManager().beginTransaction().replace(R.id.content_frame, fanUplodImage, "FanRedeemGiftFragment").commit();
                        } else {
                            Toast.makeText(getActivity(), "File size limit of 5 MB has been reached", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Reached when the photo is 5120 KB or larger.
                        Toast.makeText(getActivity(), "Plesae capture another image", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Requests storage permission if it is missing, but the code still continues and
                // reads the picked URI right away.
                if (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                try {
                    Uri photoUri = data.getData();
                    // A result without a data URI is ignored.
                    if (photoUri == null) {
                        return;
                    }
                    try {

                        // Same compress, encode and hand-off steps as the camera branch, but with
                        // no size check.
                        Bitmap bitmapCamera = FilePath.compressImage((FilePath.getPath(mContext, photoUri)));
                        Log.e("SecondaryImage cofig ", " Width " + bitmapCamera.getWidth() + " Heigth" + bitmapCamera.getHeight());
                        strImage = FilePath.encodeFromString(bitmapCamera);
                        attachment = strImage;
                        if (attachment != null && !attachment.isEmpty()) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("ImgInvoice", "" + attachment);
                            mBundle.putString("InvoiceNO", "" + fragmentFanSecondaryReportBinding.etSecInvoice.getText().toString());
                            mBundle.putString("InvoiceValue", "" + fragmentFanSecondaryReportBinding.etSecInvoiceValue.getText().toString());
                            mBundle.putString("FanQty", "" + fragmentFanSecondaryReportBinding.etSecFanValue.getText().toString());


                            Fragment fanUplodImage = FanUploadImageFragment.newInstance("", "" + attachment);
                            fanUplodImage.setArguments(mBundle);
                            getFragmentManager().beginTransaction().replace(R.id.content_frame, fanUplodImage, "FanRedeemGiftFragment").commit();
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
     * Checks the fields in order. Each check runs only if the previous ones passed, so at most one
     * toast appears. For example, invoice "INV1" with value "0" shows "Invoice Value must be
     * greater than zero", returns false and skips the fan and image checks.
     */
    private boolean isValidate() {
        boolean isValid = false;

        if (fragmentFanSecondaryReportBinding.etSecInvoice.getText().length() > 0) {
            isValid = true;
        } else {
            Toast.makeText(mContext, "Enter Invoice No", Toast.LENGTH_LONG).show();
            isValid = false;
        }

        if (isValid) {
            if (fragmentFanSecondaryReportBinding.etSecInvoiceValue.getText().length() > 0) {
                // Parsed as a double, so decimals are allowed. For example, "1500.50" gives
                // 1500.5, which passes.
                double mInvoiceValue = Double.parseDouble(fragmentFanSecondaryReportBinding.etSecInvoiceValue.getText().toString());

                if (mInvoiceValue > 0) {
                    isValid = true;
                } else {
                    Toast.makeText(mContext, "Invoice Value must be greater than zero", Toast.LENGTH_LONG).show();
                    isValid = false;
                }
            } else {
                Toast.makeText(mContext, "Enter Invoice Value", Toast.LENGTH_LONG).show();
                isValid = false;
            }
        }

        if(isValid) {
            if(fragmentFanSecondaryReportBinding.etSecFanValue.getText().length()>0) {
                // Parsed as an int, so the quantity must be a whole number. For example, "3"
                // passes and "0" fails.
                int mFanValue = Integer.parseInt(fragmentFanSecondaryReportBinding.etSecFanValue.getText().toString()) ;
                if(mFanValue > 0) {
                    isValid = true;
                } else {
                    Toast.makeText(mContext, "Fan value must be greater than zero", Toast.LENGTH_LONG).show();
                    isValid = false;
                }
            } else {
                Toast.makeText(mContext, "Enter Fan Value/Qty", Toast.LENGTH_LONG).show();
                isValid = false;
            }
        }

        if(isValid) {
            // The last check needs an image, either restored from the arguments or picked on this
            // screen.
            if(attachment != null && !attachment.isEmpty()) {
                isValid = true;
            } else {
                Toast.makeText(mContext, "Please upload invoice", Toast.LENGTH_LONG).show();
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Builds the report JSON and posts it. When offline it returns without feedback.
     */
    private void saveSecondaryReportApi() {

        boolean isOnline = CommonUtility.isNetworkAvailable(mContext);
        if (!isOnline) {
            return;
        }

        // The stored user_id is sent as both user_id and retailerId, and the stored user_name is
        // sent as retailerName.
        String user_id = sharedPrefsManager.getString("user_id");
        String fanRetPhnNumber = sharedPrefsManager.getString("user_name");

        List<String> list = CommonUtility.appVersionDetails(mContext);
        String app_version = "";
        String appversion_code = "";
        // The version fields are filled only when exactly two entries come back. Otherwise both
        // are sent as empty strings.
        if (list != null && list.size() == 2) {
            app_version = list.get(0);
            appversion_code = list.get(1);
        }

        try {
            JSONObject nestedObj = new JSONObject();

            nestedObj.put("user_id", "" + user_id);
            nestedObj.put("retailerId", user_id);
            nestedObj.put("retailerName", fanRetPhnNumber);
            nestedObj.put("invoiceNo", fragmentFanSecondaryReportBinding.etSecInvoice.getText().toString().trim());
            nestedObj.put("invoiceValue", fragmentFanSecondaryReportBinding.etSecInvoiceValue.getText().toString().trim());
            nestedObj.put("Qty", fragmentFanSecondaryReportBinding.etSecFanValue.getText().toString().trim());
            nestedObj.put("filename", "FanImage.jpg");
            nestedObj.put("invoiceImg", "" + attachment);
            // Uses the token most recently saved, for example by getFanUnitCountApi on a "200"
            // response.
            nestedObj.put("token", sharedPrefsManager.getString("token"));
            nestedObj.put("app_version", "" + app_version);
            nestedObj.put("appversion_code", "" + appversion_code);
            nestedObj.put("device_id", "" + CommonUtility.getDeviceId(mContext));
            nestedObj.put("device_name", "" + CommonUtility.getDeviceName());
            nestedObj.put("Os_type", "Android");
            nestedObj.put("Os_version_name", "" + Build.VERSION.RELEASE);
            nestedObj.put("Os_version_code", "" + Build.VERSION.SDK_INT);
            nestedObj.put("ip_address", "" + CommonUtility.getIpAddress(mContext));
            nestedObj.put("language", "" + CommonUtility.getAppLanguage(mContext));
            nestedObj.put("screen_name", "SecondarySchemeReportActivity");
            nestedObj.put("network_type", CommonUtility.getNetworkType(mContext));
            nestedObj.put("Network_operator", "" + CommonUtility.getNetworkOperator(mContext));
            nestedObj.put("time_captured", "" + System.currentTimeMillis());
            nestedObj.put("channel", "M");

            // Re-parses the built JSON into a Gson JsonObject, which is the body type the Retrofit
            // call takes.
            gsonObject = (JsonObject) new JsonParser().parse(nestedObj.toString());
            finalJsonData = nestedObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is dismissed in both onNext and onError.
        CommonUtility.showProgressDialog(mContext);
        String secondaryReportUrl = ServerConfig.getSecondaryReportURL();
        apiInterface.getSecondaryReportData(secondaryReportUrl, gsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GiftCardBaseResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(GiftCardBaseResponse responses) {
                CommonUtility.dismissProgressDialog();
                // On success the form resets: the preview is hidden, the fields are emptied and
                // attachment is cleared, so the next report needs a new image.
                if (responses.getStatus().equalsIgnoreCase("200")) {
                    fragmentFanSecondaryReportBinding.linSecUploadImage1.setVisibility(View.VISIBLE);
                    fragmentFanSecondaryReportBinding.ivFanSecUploadPic.setVisibility(View.GONE);
                    fragmentFanSecondaryReportBinding.ivFanSecUploadClose.setVisibility(View.GONE);
                    fragmentFanSecondaryReportBinding.RelFanSecUploadPic.setVisibility(View.GONE);
                    Toast.makeText(mContext, "" + responses.getMessage(), Toast.LENGTH_SHORT).show();
                    fragmentFanSecondaryReportBinding.etSecInvoice.setText("");
                    fragmentFanSecondaryReportBinding.etSecInvoiceValue.setText("");
                    fragmentFanSecondaryReportBinding.etSecFanValue.setText("");
                    attachment = "";

                } else {
                    // Any other status shows the server's message and keeps the form so the user
                    // can retry.
                    Toast.makeText(mContext, "" + responses.getMessage(), Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing failures show a generic toast. The entered data stays in the
                // form.
                CommonUtility.dismissProgressDialog();
                Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                CommonUtility.printLog("SaveContactUsSuggestion", "onComplete");
            }
        });
    }
}
