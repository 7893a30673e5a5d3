/*
 * Shows a contest banner with scrolling marquee text and sends the user on to the contest screens
 * when the banner is tapped. onViewCreated starts three separate Rx requests: the marquee, the
 * dealer image count and the profile. Each runs on the io scheduler, delivers on the main thread
 * and puts its Disposable into compositeDisposable, which onDestroyView clears. A successful
 * marquee response saves its id, text and image in preferences, fills the views and starts a
 * second image-count request for that id. Image-count results wait in fields until a banner tap
 * copies them to preferences. Each 200 response's token replaces the stored "token".
 */
package com.mitalio.iConnect.contest.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.contest.activities.ContestTabActivity;
import com.mitalio.iConnect.contest.activities.DialogTermsConditionActivity;
import com.mitalio.iConnect.contest.dto.ContestImageCountEntity;
import com.mitalio.iConnect.contest.dto.ContestMarqueEntity;
import com.mitalio.iConnect.contest.dto.DealerImageCountEntity;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseFragment;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPreferenceKeys;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.home.dtos.ContestPictureData;
import com.mitalio.iConnect.profile.dto.ProfileDto;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements OnClickListener so that the banner's taps arrive at onClick.
 */
public class ContestMainFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "ContestMainFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private SharedPrefsManager sharedPrefsManager;
    /**
     * marqueId is read from preferences in onViewCreated, so it holds the id saved by an earlier
     * marquee response, not the one being fetched.
     */
    private String marqueId, marqueText, marqueImage;
    /**
     * Holds the subscriptions of all three requests so that onDestroyView can dispose of them
     * together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    CountDownTimer cTimer = null;
    /**
     * The picture list from the marquee response; only element 0 is ever read.
     */
    private List<ContestPictureData> marqueData;
    private List<DealerImageCountEntity> imageCountData;
    /**
     * Copy of the first picture's flag; the marquee text and banner are updated only when it is
     * true.
     */
    private boolean flag = false;
    private RetrofitInterface apiInterface;
    private ProgressDialog progressDialog;
    TextView mTxtContestMarquee;
    private ImageView mImgContestBanner;
    /**
     * Taken from the first image-count entry; they stay null until a 200 response with a non-empty
     * list arrives, and reach preferences only on a banner tap.
     */
    private String imagescount, distCode, distName;

    /**
     * Packs both strings into the arguments bundle under param1 and param2.
     */
    public static ContestMainFragment newInstance(String param1, String param2) {
        ContestMainFragment fragment = new ContestMainFragment();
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
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
        // All three request methods use this interface; onCreate runs before onViewCreated, so it
        // is set before any request starts.
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contest_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Views are looked up first because getContestMarque's callback and setOnClickItem
            // both use them.
            mTxtContestMarquee = view.findViewById(R.id.tv_mywidget_marque);
            mImgContestBanner = view.findViewById(R.id.iv_contest_banner);
            // sharedPrefsManager is assigned only after this call. That works because
            // observeOn(mainThread) queues the callback on the main thread, which is busy with
            // this method, so onNext runs only after the field is set.
            getContestMarque();
            sharedPrefsManager = new SharedPrefsManager(getContext());
            if (sharedPrefsManager != null) {
                try {
                    marqueId = sharedPrefsManager.getString(SharedPreferenceKeys.KEY_MarqueeId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            setOnClickItem();

            try {
                // Sends the stored id from the previous run; the fresh marquee response later
                // sends its own id with a second call.
                getDealerImageCount(marqueId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The profile lookup uses the partner id stored under "user_id".
            getProfileData(sharedPrefsManager.getString("user_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getContestMarque() {
        // With no network it returns quietly and shows no dialog.
        if (!CommonUtility.isNetworkAvailable(getActivity())) {
            return;
        }
        // The dialog cannot be cancelled by the user; onNext, onError and onComplete each dismiss
        // it.
        showProgressDialog();
        String url = ServerConfig.newUrl(ServerConfig.getContestMarqueUrl(), getActivity(), "ContestMainFragment.class");
        apiInterface.getContestMarqueData(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ContestMarqueEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ContestMarqueEntity contestMarqueEntity) {
                // AppVersionUtility gets the raw status and the new token before this method
                // checks the status itself.
                new AppVersionUtility(sharedPrefsManager.getString("token")).checkAppApiStatus(contestMarqueEntity.getStatus(), getActivity(), contestMarqueEntity.getToken());
                // The status is compared as the string "200", ignoring case.
                if (contestMarqueEntity.getStatus().equalsIgnoreCase("200")) {
                    dismissProgressDialog();
                    // The token changes with each successful response, and the new one replaces
                    // the stored value for later calls.
                    sharedPrefsManager.remove("token");
                    sharedPrefsManager.putString("token", contestMarqueEntity.getToken());
                    marqueData = contestMarqueEntity.getPictureData();
                    if (marqueData != null && marqueData.size() > 0) {
                        flag = marqueData.get(0).getFlag();
                        if (flag) {
                            dismissProgressDialog();
                            // Nothing is stored or shown unless the first item has a non-empty
                            // marquee id. The three values are saved so the next onViewCreated can
                            // request counts for this id.
                            if (!(marqueData.get(0).getMarqueeId() == null) && !(marqueData.get(0).getMarqueeId().isEmpty())) {
                                sharedPrefsManager.putString(SharedPreferenceKeys.KEY_MarqueeId, marqueData.get(0).getMarqueeId());
                                sharedPrefsManager.putString(SharedPreferenceKeys.KEY_MarqueText, marqueData.get(0).getMarquee());
                                sharedPrefsManager.putString(SharedPreferenceKeys.KEY_Marque_Image, marqueData.get(0).getMarqueeImage());
                                mTxtContestMarquee.setText(marqueData.get(0).getMarquee());
                                // A TextView scrolls its marquee only while it is selected, so
                                // this starts the scroll.
                                mTxtContestMarquee.setSelected(true);
                                // A second count request for the fresh id; its result overwrites
                                // the count fields.
                                getDealerImageCount(marqueData.get(0).getMarqueeId());
                                try {
                                    if (!(marqueData.get(0).getMarqueeImage() == null) && !(marqueData.get(0).getMarqueeImage().isEmpty())) {
                                        DisplayMetrics displaymetrics = new DisplayMetrics();
                                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                                        int height = displaymetrics.heightPixels;
                                        int width = displaymetrics.widthPixels;
                                        try {
                                            // The banner is requested at screen width and a fixed
                                            // 309 px height; a 1080 px wide screen loads 1080x309.
                                            // Both original and resized images are disk-cached,
                                            // and default_avatar shows while loading and on
                                            // failure.
                                            Glide.with(getActivity()).load(marqueData.get(0).getMarqueeImage())
                                                    .apply(new RequestOptions().override(width, 309).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL)
                                                            .priority(Priority.HIGH)).into(mImgContestBanner);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            // When the marquee has no image, a fixed default
                                            // picture is loaded instead.
                                            Glide.with(getActivity()).load("http://203.0.113.10/MpartnerNewApi/CardImage/gridDefault400.png").into(mImgContestBanner);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    // Any non-200 status shows the server's message as a toast.
                    Toast.makeText(getActivity(), contestMarqueEntity.getMessage(), Toast.LENGTH_SHORT).show();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                e.printStackTrace();
            }


            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    // get dealer image count api call
    private void getDealerImageCount(String marqueeId) {
        // With no network it returns at once, so the count fields keep their previous values.
        if (!CommonUtility.isNetworkAvailable(getContext())) {
            return;
        }
        // The request URL carries the given marquee id.
        String url = ServerConfig.newImageCountUrl(ServerConfig.getDealerImageCountUrl(), getActivity(), "ContestMainFragment.class", marqueeId);
        apiInterface.getDealerImageCounData(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ContestImageCountEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ContestImageCountEntity contestImageCountEntity) {
                try {
                    new AppVersionUtility(sharedPrefsManager.getString("token")).checkAppApiStatus(contestImageCountEntity.getStatus(), getActivity(), contestImageCountEntity.getToken());
                    if (contestImageCountEntity.getStatus().equalsIgnoreCase("200")) {
                        imageCountData = contestImageCountEntity.getImageCountData();
                        SharedPrefsManager manager = new SharedPrefsManager(getActivity());
                        manager.remove("token");
                        manager.putString("token", contestImageCountEntity.getToken());

                        if (imageCountData != null && imageCountData.size() > 0) {
                            // Any non-empty result first blanks the three stored keys. The new
                            // values stay only in fields until onClick writes them.
                            manager.putString(SharedPreferenceKeys.Key_Image_Count, "");
                            manager.putString(SharedPreferenceKeys.Key_Dist_Code, "");
                            manager.putString(SharedPreferenceKeys.Key_Dist_Name, "");

                            // Only the first entry is used.
                            imagescount = imageCountData.get(0).getImagescount();
                            distCode = imageCountData.get(0).getDistcode();
                            distName = imageCountData.get(0).getDistname();


                        }
                    } else {
                        Toast.makeText(getActivity(), contestImageCountEntity.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

            }

            @Override
            public void onComplete() {
                CommonUtility.printLog(TAG, "onComplete");
            }

        });
    }

    private void setOnClickItem() {
        // Only the banner is wired to this listener.
        mImgContestBanner.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the banner id is handled; taps on any other view do nothing.
        switch (v.getId()) {
            case R.id.iv_contest_banner:
                try {
                    // A stored terms value of "yes" opens the contest tabs directly, "no" opens
                    // the terms dialog activity, and null or any other value does nothing. Both
                    // branches first write the current count fields to preferences, which are null
                    // if no count response has arrived.
                    if (sharedPrefsManager.getString(SharedPreferenceKeys.KEY_TERMS_CONDITION) != null && sharedPrefsManager.getString(SharedPreferenceKeys.KEY_TERMS_CONDITION).equalsIgnoreCase("yes")) {
                        sharedPrefsManager.putString(SharedPreferenceKeys.Key_Image_Count, imagescount);
                        sharedPrefsManager.putString(SharedPreferenceKeys.Key_Dist_Code, distCode);
                        sharedPrefsManager.putString(SharedPreferenceKeys.Key_Dist_Name, distName);
                        startActivity(new Intent(getContext(), ContestTabActivity.class));

                    } else if (sharedPrefsManager.getString(SharedPreferenceKeys.KEY_TERMS_CONDITION) != null && sharedPrefsManager.getString(SharedPreferenceKeys.KEY_TERMS_CONDITION).equalsIgnoreCase("no")) {
                        sharedPrefsManager.putString(SharedPreferenceKeys.Key_Image_Count, imagescount);
                        sharedPrefsManager.putString(SharedPreferenceKeys.Key_Dist_Code, distCode);
                        sharedPrefsManager.putString(SharedPreferenceKeys.Key_Dist_Name, distName);
                        startActivity(new Intent(getActivity(), DialogTermsConditionActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
        }
    }

    /**
     * Nothing is restored; onViewCreated fetches everything again.
     */
    @Override
    public void onViewRestore(Bundle restoredState) {

    }

    /**
     * Nothing is saved for this fragment.
     */
    @Override
    public Bundle onSaveInstance(Bundle outState) {
        return null;
    }


    /**
     * Each call creates a new dialog and replaces the field, so dismissProgressDialog reaches only
     * the most recent one. Only getContestMarque calls it.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

    }


    @Override
    public void dismissProgressDialog() {
        // The null and isShowing guard makes repeated calls harmless, as when onNext, onComplete
        // and onDestroyView each dismiss.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();

        }

    }

    // get profile data api call
    public void getProfileData(String partnerId) {
        if (!CommonUtility.isNetworkAvailable(getContext())) {
            return;
        }
        // The partner id is built into the URL.
        String url = ServerConfig.sscPartnerDetails(partnerId);
        apiInterface.sscPartnerDetails(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body can be read only once. It is parsed as a JSON array, and element 0
                    // is taken as the profile object's JSON text: a body like [{...}] yields {...}
                    // for Gson.
                    String json_str = responseBody.string();
                    JSONArray jsonarray = new JSONArray(json_str);
                    String profileJson = jsonarray.getString(0);
                    ProfileDto profileDto = new Gson().fromJson(profileJson, ProfileDto.class);
                    // A status of "True" (any case) stores the whole DTO under "user_data" and its
                    // user type under "user_type". Any other status goes to checkSapApiStatus.
                    if (profileDto.getStatus().equalsIgnoreCase("True")) {
                        if (profileDto != null) {
                            sharedPrefsManager.putObject("user_data", profileDto);
                            sharedPrefsManager.putString("user_type", profileDto.getUserType());
                        }

                    } else {
                        new AppVersionUtility(sharedPrefsManager.getString("token")).checkSapApiStatus(profileDto.getStatus(), getContext());

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures show a generic "error" toast.
                Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                CommonUtility.printLog("ContactUsDetailData", "onComplete");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stops this fragment's Glide requests; errors are printed so teardown goes on.
            Glide.with(this).onDestroy();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes of pending requests so no callback touches views after they are gone.
        // Unlike dispose, it leaves the composite usable when the view is recreated.
        compositeDisposable.clear();
        // Dismissing here keeps a dialog from outliving the view when a request is still in
        // flight.
        dismissProgressDialog();
        try {
            // The same Glide teardown runs here and in onDestroy, and each is guarded on its own.
            Glide.with(this).onDestroy();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
