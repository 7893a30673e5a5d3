/*
 * Loads the available coupons from the server and shows them with a banner title, a coupon count
 * and a banner image, and lets the user share the banner. A fetch starts when the view is created
 * and again whenever setMenuVisibility reports the page visible. On status 200 the returned token
 * replaces the stored one, the list and banner are refreshed, and the banner URL is kept in
 * pdfURL. The share icon downloads that URL on an AsyncTask into the external cache and, unless
 * the server answered 404, opens a share chooser through a FileProvider URI.
 */
package com.mitalio.iConnect.digitalscheme.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.dto.ProductCatalog;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.databinding.FragmentCouponAvailableBinding;
import com.mitalio.iConnect.digitalscheme.activities.SchemeFlyerTabActivity;
import com.mitalio.iConnect.digitalscheme.adapter.CouponAvailableListAdapter;
import com.mitalio.iConnect.digitalscheme.dto.CouponAvailableBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.CouponAvailableDataDto;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Listens both to list rows, whose three callbacks are empty, and to view clicks, of which only
 * the share icon is handled.
 */
public class CouponAvailableFragment extends Fragment implements OnRecyclerViewItemClickListener, View.OnClickListener {

    private FragmentCouponAvailableBinding fragmentCouponAvailableBinding;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach and used for network checks, toasts, dialogs, Glide and file paths, so all
     * of those need the fragment to be attached.
     */
    private Context mContext;
    private RetrofitInterface apiInterface;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Holds the API subscription so onDestroy can cancel it. A CompositeDisposable that is already
     * disposed disposes anything added to it later at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Holds the banner image URL that the share icon downloads. It stays null until a status-200
     * response carries a non-empty bannerUrl.
     */
    String pdfURL;
    private ProgressDialog progressDialog;
    /**
     * Static, so it is shared by every instance. FileDownloader writes it on the AsyncTask thread
     * and onPostExecute reads it. It starts at 0 and keeps the last download's value if a later
     * attempt fails before the response code is read.
     */
    static int responseCode;

    /**
     * Stores both strings in the argument bundle so they survive the fragment being recreated;
     * onCreate reads them back.
     */
    public static CouponAvailableFragment newInstance(String param1, String param2) {
        CouponAvailableFragment fragment = new CouponAvailableFragment();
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
        fragmentCouponAvailableBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_available, container, false);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(getActivity());
        fragmentCouponAvailableBinding.imgShareCouponAvailable.setOnClickListener(this);
        getCouponAvailableListApi();
        return fragmentCouponAvailableBinding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Fetches the coupon list and banner data. Without a network connection it returns without any
     * message or dialog.
     */
    private void getCouponAvailableListApi() {
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        // Passes the tab activity's simple name with .class appended, i.e. the string
        // SchemeFlyerTabActivity.class, to ServerConfig.newUrl along with the coupons URL.
        String strUrl = ServerConfig.newUrl(ServerConfig.getCouponsAvailableURL(), mContext, SchemeFlyerTabActivity.class.getSimpleName() + ".class");
        CommonUtility.showProgressDialog(mContext);
        // Network work runs on the IO scheduler and the callbacks run on the main thread, which
        // the view updates in onNext require.
        apiInterface.getCouponsAvailableData(strUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponAvailableBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CouponAvailableBaseResponse commResponse) {
                        CommonUtility.dismissProgressDialog();
                        // Runs for every response, whatever its status, with the token stored
                        // before this call and the one just returned.
                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        appVersionUtility.checkAppApiStatus(commResponse.getStatus(), mContext, commResponse.getToken());
                        // Only status 200 refreshes the token, list and banner; any other status
                        // stops after the status check above.
                        if (commResponse.getStatus().equalsIgnoreCase("200")) {
                            SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
                            // Removes and then rewrites the stored token with the returned one, so
                            // the next fetch hands it to AppVersionUtility.
                            sharedPrefsManager.remove("token");
                            sharedPrefsManager.putString("token", commResponse.getToken());
                            try {
                                List<CouponAvailableDataDto> couponsList = commResponse.getCouponAvailableData();
                                // A null or empty list leaves the previous adapter in place, while
                                // initView still refreshes the banner.
                                if (couponsList != null && couponsList.size() > 0)
                                    setCouponAvailableAdapter(mContext, couponsList);
                                initView(commResponse);

                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
                        // Network or parsing failures end here with a generic toast; nothing is
                        // retried.
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("HomeData", "onComplete");
                    }
                });
    }

    /**
     * Each banner field is applied only when it is non-null and non-empty, so missing values keep
     * whatever the layout or a previous response showed.
     */
    private void initView(CouponAvailableBaseResponse response) {
        if (response.getBannerTitle() != null && !response.getBannerTitle().isEmpty()) {
            fragmentCouponAvailableBinding.CouponAvailableTitle.setText("" + response.getBannerTitle());
        }
        if (response.getCouponCount() != null && !response.getCouponCount().isEmpty()) {
            fragmentCouponAvailableBinding.tvCouponAvailableCount.setText("" + response.getCouponCount());
        }
        if (response.getBannerUrl() != null && !response.getBannerUrl().isEmpty()) {
            Glide.with(mContext).load(response.getBannerUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(14))).into(fragmentCouponAvailableBinding.imageCouponAvailable);
        }
        if (response.getBannerUrl() != null && !response.getBannerUrl().isEmpty()) {
            // The URL is stored both as the share icon's tag and in pdfURL; downloadPDFShare reads
            // pdfURL.
            fragmentCouponAvailableBinding.imgShareCouponAvailable.setTag(response.getBannerUrl());
            pdfURL = response.getBannerUrl();
        }
    }

    private void setCouponAvailableAdapter(Context mContext, List<CouponAvailableDataDto> result) {
        CouponAvailableListAdapter adapter = new CouponAvailableListAdapter(mContext, result, this);
        fragmentCouponAvailableBinding.couponsAvailableList.setAdapter(adapter);
    }

    @Override
    public void onItemCLicked(View v, int pos) {

    }

    @Override
    public void onItemCLicked(View v, int pos, String fromWhere) {

    }

    @Override
    public void onItemCLicked_filter(View v, int pos, String fromWhere, List<ProductCatalog> list) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgShareCouponAvailable:
                downloadPDFShare();
                break;
        }
    }

    /**
     * Downloads the banner and opens a share chooser. Nothing happens until a fetch has filled
     * pdfURL.
     */
    private void downloadPDFShare() {
        if (TextUtils.isEmpty(pdfURL)) {
            return;
        }
        try {
            // Without write permission this call only requests it, with code 123, and the download
            // starts on a later tap once permission is granted. The cast needs the host context to
            // be an Activity; any exception is caught below.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);

            } else {
                if (CommonUtility.isNetworkAvailable(mContext)) {
                    if (pdfURL != null) {
                        // Always saves under the fixed name CouponAvailable.jpg, so each share
                        // overwrites the previous download.
                        new CouponAvailableFragment.DownloadFileShare().execute(pdfURL, "CouponAvailable.jpg");
                    } else {
                        Toast.makeText(mContext, "No Data", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "No internet", Toast.LENGTH_SHORT).show();

                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Refetches every time the page becomes visible, so a page that is created and then shown
        // can request the list twice.
        if (menuVisible) {
            getCouponAvailableListApi();
        }
        super.setMenuVisibility(menuVisible);
    }

    /**
     * Static helper that streams a URL into a file and records the HTTP status in the static
     * responseCode.
     */
    public static class FileDownloader {
        private static final int MEGABYTE = 1024 * 1024;

        /**
         * The directory parameter is the target file itself, opened for writing. IO errors are
         * printed, not thrown, so the caller learns the outcome only through responseCode. For a
         * 404, getInputStream throws FileNotFoundException, which is caught here and leaves the
         * file as the caller created it.
         */
        public static void downloadFile(String fileUrl, File directory, Context mcontext) {
            try {
                URL url = new URL(fileUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                // Recorded before the body is read, so the status is known even if reading fails.
                responseCode = urlConnection.getResponseCode();
                try (InputStream inputStream = urlConnection.getInputStream();
                     FileOutputStream fileOutputStream = new FileOutputStream(directory)) {
                    int totalSize = urlConnection.getContentLength();
                    byte[] buffer = new byte[MEGABYTE];
                    int bufferLength = 0;
                    // read returns -1 at end of stream, which ends the loop. Each chunk is written
                    // with its actual length, e.g. a final 300-byte read writes 300 bytes.
                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, bufferLength);
                    }
                } finally {
                    urlConnection.disconnect();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A non-static inner task, so it reads the fragment's mContext and writes its progressDialog.
     * Call execute with the URL first and the file name second.
     */
    private class DownloadFileShare extends AsyncTask<String, Void, String> {
        String fileName;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String fileUrl = strings[0];
            fileName = strings[1];
            String extStorageDirectory = mContext.getExternalCacheDir().toString();
            // Files go to a testpdf folder in the external cache; mkdir's result is ignored, so an
            // existing folder is fine.
            File folder = new File(extStorageDirectory, "testpdf");
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try {
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            CouponAvailableFragment.FileDownloader.downloadFile(fileUrl, pdfFile, mContext);
            return fileUrl;


        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            // Only 404 shows the error toast. Every other code, e.g. 200, 500 or the initial 0,
            // goes to the share branch.
            if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                Toast.makeText(mContext, "Banner image is corrupted or not supported", Toast.LENGTH_SHORT).show();
            } else {
                File pdfFile = new File(mContext.getExternalCacheDir() + "/testpdf/" + fileName);
                // The authority must match a FileProvider declared in the manifest whose paths
                // include this cache folder, or getUriForFile throws.
                Uri path = FileProvider.getUriForFile(mContext, "com.mitalio.iConnect.fileprovider", pdfFile);


                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Lets the receiving app read the content URI without holding storage permission.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, path);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, pdfFile.getName());
                mContext.startActivity(Intent.createChooser(shareIntent, "share File"));
            }
            super.onPostExecute(s);
        }
    }
}
