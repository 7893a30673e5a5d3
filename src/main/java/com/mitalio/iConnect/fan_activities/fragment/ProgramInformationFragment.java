/*
 * Shows a program information screen: a title fetched from one endpoint and a list of entries from
 * another, where an entry can open a popup with a zoomable image downloaded from a URL.
 * onCreateView creates the Retrofit service and the prefs manager, then starts both requests. Each
 * request runs on the io scheduler and delivers on the main thread, and each Disposable is kept in
 * compositeDisposable, which onDestroy disposes. The label request shows the shared progress
 * dialog. The list request shows none, but it stores the token returned with a 200 status and
 * fills the RecyclerView. onItemCLicked splits its string on "&" into an image URL and a title,
 * builds the popup and runs GetImageFromUrl. The back icon and the back key both replace
 * content_frame with FanProgramFragment.
 */
package com.mitalio.iConnect.fan_activities.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.dto.ProductCatalog;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseFragment;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.databinding.FragmentProgramInformationBinding;
import com.mitalio.iConnect.digitalscheme.fragment.SchemeFlyerCategoryFragment;
import com.mitalio.iConnect.fan_activities.adapter.ProgramInfoDataListAdapter;
import com.mitalio.iConnect.fan_activities.dto.FanProgramInfoDataResponse;
import com.mitalio.iConnect.fan_activities.dto.ProgrameInfoDetailDto;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * BaseFragment requires the progress-dialog and save/restore overrides below. The click-listener
 * interface supplies the three item callbacks, and only the one taking a string does anything.
 */
public class ProgramInformationFragment extends BaseFragment implements View.OnClickListener, OnRecyclerViewItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    String screenName;
    private String mParam1;
    private String mParam2;
    /**
     * One dialog reference is shared by the label request and GetImageFromUrl. showProgressDialog
     * overwrites it, and dismissProgressDialog sets it back to null.
     */
    private ProgressDialog progressDialog;
    private RetrofitInterface apiInterface;
    /**
     * Collects the Disposables of both API requests so onDestroy can stop them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private SharedPrefsManager sharedPrefsManager;
    private FragmentProgramInformationBinding fragmentProgramInformationBinding;
    private Context mContext;

    public static ProgramInformationFragment newInstance(String param1, String param2) {
        ProgramInformationFragment fragment = new ProgramInformationFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentProgramInformationBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_program_information, container, false);
        // Both objects must exist before the two calls below: each request uses apiInterface, and
        // the list response reads the stored token through sharedPrefsManager.
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(getContext());
        fragmentProgramInformationBinding.ivBackProgramInfo.setOnClickListener(this);
        // The two requests are started together and nothing orders their responses, so either
        // onNext may run first.
        getFanProgramInfoLabelsApi();
        getProgramInfoCategoryListApi();

        // Focus on the root view is needed for its key listener to receive the hardware back key.
        this.fragmentProgramInformationBinding.getRoot().getRootView().setFocusableInTouchMode(true);
        this.fragmentProgramInformationBinding.getRoot().getRootView().requestFocus();
        this.fragmentProgramInformationBinding.getRoot().getRootView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {

                // On release of the back key, FanProgramFragment replaces this screen with a back
                // stack entry. The key-down event is consumed by the else branch so the default
                // back handling does not also run.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (keyEvent.getAction() == KeyEvent.ACTION_UP)) {
                    FanProgramFragment fanProgramFragment = FanProgramFragment.newInstance("", "");
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.content_frame, fanProgramFragment, "HomeApplianceFragment")
                            .addToBackStack(null)
                            .commit();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return fragmentProgramInformationBinding.getRoot();
    }


    @Override
    public void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Returns null, so nothing is saved, and onViewRestore below restores nothing; both requests
     * simply run again when the view is rebuilt.
     */
    @Override
    public Bundle onSaveInstance(Bundle outState) {
        return null;
    }

    @Override
    public void onViewRestore(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing stops pending responses from reaching the observers, whose onNext methods
        // touch the binding and mContext after the fragment is gone.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Hides the action bar while the screen is visible; onStop shows it again.
     */
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }


    @Override
    public void showProgressDialog(Context context) {
        // Not cancelable, so the user cannot close it by touch or back while a request or download
        // runs.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // The null and isShowing checks make a second call do nothing, because the first call
        // clears the field.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void getFanProgramInfoLabelsApi() {
        // With no network the method returns before showing a dialog, so the title keeps its
        // layout default and no toast appears.
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        String url = ServerConfig.newUrl(String.format(ServerConfig.getFanProgramInfoLabelsURL()), mContext, SchemeFlyerCategoryFragment.class.getSimpleName() + ".class");
        showProgressDialog(mContext);
        // Subscribing on io and observing on the main thread lets onNext write to the views
        // directly.
        apiInterface.getFanProgramInfoLabelsData(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The dialog is dismissed before parsing, so it closes even if the JSON
                        // below fails.
                        dismissProgressDialog();
                        try {
                            JSONArray jsonArr = null;
                            // An OkHttp body can be read only once, so the whole response is
                            // pulled into a string here.
                            String content = responseBody.string();

                            JSONObject jsonObject = new JSONObject(content);
                            // Android's JSONObject.getString converts a numeric 200 to "200" as
                            // well, so the status may be sent as a number or a string.
                            String status = jsonObject.getString("Status");

                            if (status.equalsIgnoreCase("200")) {
                                JSONObject dataObject = jsonObject.getJSONObject("data");

                                try {
                                    // getJSONArray throws if "header" is missing or not an array;
                                    // the inner catch then swallows it and the title is left as it
                                    // was.
                                    jsonArr = dataObject.getJSONArray("header");

                                    if (jsonArr != null) {
                                        if (jsonArr.length() > 0) {
                                            // "header" holds a nested array; the first entry carries the labels
                                            JSONObject json_data = ((JSONArray) jsonArr.get(0)).getJSONObject(0);
                                            // Worked example: the body
                                            // {"Status":"200","data":{"header":[[{"Title":"Fan
                                            // Club","bg_img_url":"x"}]]}} sets the title to "Fan
                                            // Club". A missing "Title" or "bg_img_url" throws
                                            // first, and the title is not set.
                                            String title = json_data.getString("Title");
                                            String bgImgUrl = json_data.getString("bg_img_url");

                                            fragmentProgramInformationBinding.titleProgramInfo.setText("" + title);
                                        }

                                    }
                                } catch (Exception e) {
                                    e.getMessage();
                                }

                            } else {

                                // Any status other than "200" only shows this toast and leaves the
                                // title unchanged.
                                Toast.makeText(mContext, "No Data found", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            // Failures to read or parse the body are swallowed here, so the screen
                            // keeps its current title.
                            e.getMessage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or HTTP failure still closes the dialog before the toast.
                        dismissProgressDialog();
                        Toast.makeText(mContext, "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("flyerData", "onComplete");
                    }
                });
    }

    private void getProgramInfoCategoryListApi() {
        // Unlike the label request, this one shows no progress dialog.
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        String url = ServerConfig.newUrl(String.format(ServerConfig.getProgramInfoURL()), mContext, SchemeFlyerCategoryFragment.class.getSimpleName() + ".class");
        apiInterface.getProgramInfoData(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FanProgramInfoDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }


                    @Override
                    public void onNext(FanProgramInfoDataResponse programInfoResponse) {
                        try {
                            // The status and the new token go to AppVersionUtility before the 200
                            // check, so it sees non-200 responses too.
                            AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                            appVersionUtility.checkAppApiStatus(programInfoResponse.getStatus(), mContext, programInfoResponse.getToken());

                            if (programInfoResponse.getStatus().equalsIgnoreCase("200")) {
                                // On success the stored "token" is replaced with the one in the
                                // response, through a fresh SharedPrefsManager on mContext.
                                SharedPrefsManager sharedPrefsManager1 = new SharedPrefsManager(mContext);
                                sharedPrefsManager1.remove("token");
                                sharedPrefsManager1.putString("token", programInfoResponse.getToken());

                                List<ProgrameInfoDetailDto> newList = programInfoResponse.getProgramInfoData();
                                // A null or empty list leaves any adapter already set untouched.
                                if (newList != null && newList.size() > 0) {
                                    setAdapter(newList);
                                }

                            } else {

                                Toast.makeText(mContext, "No Data found", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            // Exceptions in the handler, such as a null status reaching the
                            // equalsIgnoreCase check, end up here with no message to the user.
                            e.getMessage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No dialog is dismissed here, because this request never shows one.
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("flyerData", "onComplete");
                    }
                });
    }
    private void setAdapter(List<ProgrameInfoDetailDto> newList) {
        // A new adapter is built for each response, with this fragment as the listener so that row
        // clicks reach onItemCLicked.
        ProgramInfoDataListAdapter adapter = new ProgramInfoDataListAdapter(mContext, newList, this);
        adapter.notifyDataSetChanged();
        fragmentProgramInformationBinding.programInfoList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackProgramInfo:
                FanProgramFragment fanProgramFragment = FanProgramFragment.newInstance("","");

                // Same destination as the back key, but without a fragment tag.
                getFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, fanProgramFragment)
                        .addToBackStack(null)
                        .commit();
                break;
        }

    }

    @Override
    public void onItemCLicked(View view, int position, String imgUrlTitle) {
        // The string must contain "&". Without it, reading index 1 throws before the try block.
        // Example: "a.png&Offer" gives the URL "a.png" and the title "Offer". A URL that itself
        // contains "&" gets cut at its first one.
        String [] imgUrl_title = imgUrlTitle.split("&");
        String imgUrl = imgUrl_title[0];
        String title = imgUrl_title[1];
        // split never yields null, so in practice this checks that something comes before the
        // first "&".
        if(imgUrl !=null && !imgUrl.isEmpty() ) {
            try {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                LayoutInflater inflater = getLayoutInflater();
                // Inflated with a null parent because the AlertDialog supplies the parent once
                // setView is called.
                View dialogView = inflater.inflate(R.layout.alert_dialog_with_imageview, null);
                TextView tvSchemeName = dialogView.findViewById(R.id.tvPopupSchemeName);
                ImageView tvClose = dialogView.findViewById(R.id.tvPopupClose);
                final SubsamplingScaleImageView image = dialogView.findViewById(R.id.ivPopupImage);


                alertDialogBuilder.setView(dialogView);
                // Not cancelable, so only the close icon dismisses the popup.
                alertDialogBuilder.setCancelable(false);

                final AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();


                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                tvSchemeName.setText("" + title);
                // The download starts after the popup is shown, and its constructor lays the
                // progress dialog over the popup.
                new GetImageFromUrl(image).execute(imgUrl);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public void onItemCLicked(View view, int position) {

    }

    @Override
    public void onItemCLicked_filter(View view, int position, String name, List<ProductCatalog> productCatalogList) {

    }


    /**
     * Downloads one image URL on a background thread and hands the result to the
     * SubsamplingScaleImageView in the popup.
     */
    public class GetImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        SubsamplingScaleImageView imageView;

        public GetImageFromUrl(SubsamplingScaleImageView img) {
            this.imageView = img;
            // The constructor runs on the calling main thread, so the shared dialog appears before
            // execute starts the background work.
            showProgressDialog(mContext);

        }

        @Override
        protected Bitmap doInBackground(String... url) {
            String stringUrl = url[0];
            Bitmap bitmap = null;
            InputStream inputStream;
            try {
                // openStream opens the connection. A network IOException is printed and a null
                // bitmap is returned.
                inputStream = new URL(stringUrl).openStream();
                // decodeStream returns null when the bytes are not a supported image.
                bitmap = BitmapFactory.decodeStream(inputStream);

            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The dialog is always dismissed. The image is set only for a non-null bitmap, so a
            // failed download leaves the popup with just its title.
            dismissProgressDialog();
            if (bitmap != null) {
                imageView.setImage(ImageSource.bitmap(bitmap));
            }
        }
    }




}
