/*
 * Shows the current user's gift cards in a two-column grid and opens a scratch dialog when a card
 * is tapped, which sends a redeem request. hitGiftCardApi runs the list request on an IO thread
 * and handles the reply on the main thread. A "200" reply stores the new token and rebuilds the
 * grid, while other statuses reset the grid to empty. A tapped card opens setGiftData, whose
 * scratch listener calls hitGiftCardRedeemApi at most once per dialog, and a successful redeem or
 * closing the dialog reloads the list. Every subscription joins one CompositeDisposable that
 * onDestroy disposes, and the "token" preference is read before each call and replaced after a
 * successful one.
 */
package com.mitalio.iConnect.digitalscheme.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseFragment;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.OnGridViewItemClickListener;
import com.mitalio.iConnect.databinding.FragmentUnscratchedCouponBinding;
import com.mitalio.iConnect.digitalscheme.adapter.RecyclerViewDigitalDealerGiftCardAdapter;
import com.mitalio.iConnect.digitalscheme.dto.GiftBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.GiftCardBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.SuperDigitalCouponGiftDto;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnGridViewItemClickListener so the grid adapter, built with this fragment as its
 * listener, reports taps back through onItemCLicked.
 */
public class UnscratchedCouponFragment extends BaseFragment implements OnGridViewItemClickListener {
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach and used for dialogs, network checks and request fields, so it is null until
     * the fragment is attached.
     */
    private Context mContext;
    private RetrofitInterface apiInterface;
    private FragmentUnscratchedCouponBinding fragmentUnscratchedCouponBinding;
    private String userId;
    String finalJsonData;

    /**
     * Reused by every redeem call: each put overwrites the same keys, so the object holds only the
     * latest request's values.
     */
    JSONObject firstJsonObj = new JSONObject();
    /**
     * Gson copy of firstJsonObj that is passed as the redeem request body; it starts as an empty
     * object.
     */
    JsonObject gsonObject = new JsonObject();
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Collects the subscriptions of both network calls so onDestroy can cancel any still in
     * flight.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Created in onResume and unregistered in onPause, so it is registered only while the fragment
     * is resumed.
     */
    MyScanReceiver refreshReceiver;

    private class MyScanReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    private void refresh() {
        if (CommonUtility.isNetworkAvailable(mContext))
            hitGiftCardApi();
    }

    public UnscratchedCouponFragment() {

    }

    /**
     * The arguments go into a Bundle rather than fields so that they survive when the system
     * recreates the fragment, and onCreate restores them.
     */
    public static UnscratchedCouponFragment newInstance(String param1, String param2) {
        UnscratchedCouponFragment fragment = new UnscratchedCouponFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the no-arg constructor and never
        // given a bundle, so both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        fragmentUnscratchedCouponBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_unscratched_coupon, container, false);
        sharedPrefsManager = new SharedPrefsManager(getContext());
        userId = sharedPrefsManager.getString("user_id");
        // The Retrofit interface is created before the first fetch below, which calls it.
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        hitGiftCardApi();
        return fragmentUnscratchedCouponBinding.getRoot();
    }

    private void hitGiftCardApi() {
        // The dialog is shown before the connectivity check, so the offline branch has to dismiss
        // it again before returning.
        showProgressDialog(mContext);
        if (!CommonUtility.isNetworkAvailable(getContext())) {
            dismissProgressDialog();
            return;
        }
        String superDigitalCouponGiftUrl = ServerConfig.getSuperDigitalDlrGiftCardUrl();
        String giftCardListUrl = ServerConfig.newUrl(superDigitalCouponGiftUrl, mContext, UnscratchedCouponFragment.class.getSimpleName() + ".class");

        Observable<GiftBaseResponse> giftCardsObservable = apiInterface.getSuperDigitalDlrGiftCardData(giftCardListUrl);
        // The request runs on the IO scheduler and the callbacks run on the main thread, which
        // lets them update views and show toasts.
        giftCardsObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GiftBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets onDestroy cancel the request if the
                        // fragment goes away before the reply arrives.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GiftBaseResponse giftsResponse) {
                        dismissProgressDialog();
                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        // The status and the returned token are handed to AppVersionUtility before
                        // the reply is acted on.
                        appVersionUtility.checkAppApiStatus(giftsResponse.getStatus(), getActivity(), giftsResponse.getToken());
                        // The status is a string compared case-insensitively, and only "200"
                        // counts as success.
                        if ((giftsResponse.getStatus()).equalsIgnoreCase("200")) {
                            // The stored token is replaced by the one in the reply, so the next
                            // request sends the new value.
                            sharedPrefsManager.remove("token");
                            sharedPrefsManager.putString("token", giftsResponse.getToken());
                            List<SuperDigitalCouponGiftDto> giftCards = giftsResponse.getData_gift();
                            // A success with a null or empty list leaves the current adapter in
                            // place, whereas status "0" and error statuses install an empty one.
                            if (giftCards != null && giftCards.size() > 0)
                                setDigitalDealerGiftCardAdapter(mContext, giftCards);
                        } else if (giftsResponse.getStatus().equalsIgnoreCase("0")) {
                            dismissProgressDialog();
                            List<SuperDigitalCouponGiftDto> giftCards = new ArrayList<>();
                            setDigitalDealerGiftCardAdapter(mContext, giftCards);

                        } else {
                            Toast.makeText(getActivity(), giftsResponse.getMessage(), Toast.LENGTH_LONG).show();
                            dismissProgressDialog();
                            List<SuperDigitalCouponGiftDto> giftCards = new ArrayList<>();
                            setDigitalDealerGiftCardAdapter(mContext, giftCards);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the grid keeps whatever it showed before; only the
                        // dialog is dismissed and a generic toast is shown.
                        dismissProgressDialog();
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                        CommonUtility.printLog("ContactUsDetailData", "onComplete");


                    }
                });

    }

    /**
     * Each call creates a fresh adapter and a two-column vertical GridLayoutManager, which
     * replaces the previous contents. A null list is ignored, while an empty list gives an empty
     * grid.
     */
    private void setDigitalDealerGiftCardAdapter(Context context, List<SuperDigitalCouponGiftDto> giftCards) {
        if (giftCards != null) {
            RecyclerViewDigitalDealerGiftCardAdapter adapter = new RecyclerViewDigitalDealerGiftCardAdapter(context, giftCards, this);
            fragmentUnscratchedCouponBinding.recyclerViewDigitalDlrGiftcard.setAdapter(adapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
            fragmentUnscratchedCouponBinding.recyclerViewDigitalDlrGiftcard.setLayoutManager(gridLayoutManager);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            compositeDisposable.dispose();
    }

    @Override
    public void onItemCLicked(View view, int position, String serialNo, String imageUrl) {
    }

    /**
     * The dialog opens only when both URLs are non-empty; a card with an empty unscratchImageUrl,
     * for example, does nothing when tapped. The URLs are passed to setGiftData in swapped order
     * to match its parameters.
     */
    @Override
    public void onItemCLicked(View view, int position, String serialNo, String imageUrl,String unscratchImageUrl) {
        if (!imageUrl.isEmpty() && !unscratchImageUrl.isEmpty())
            setGiftData(unscratchImageUrl, imageUrl, serialNo);
    }

    public void setGiftData(String unscratchImageUrl, String imageUrl, final String serialNo) {
        try {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.super_gif_dealer_dialog);
            final ImageView iv_dealer_gift = dialog.findViewById(R.id.iv_dealer_gift);
            final ScratchView scratch_view = dialog.findViewById(R.id.scratch_view);
            ImageView bt_dealer_ok = dialog.findViewById(R.id.bt_dealer_ok);

            // Glide.with(this) ties the image load to the fragment's lifecycle, and imageUrl is
            // loaded into the view that the scratch layer covers.
            Glide.with(this)
                    .load(imageUrl)
                    .into(iv_dealer_gift);

            // A one-element array lets the anonymous listener change the flag, because captured
            // locals must be effectively final. Each dialog gets its own flag.
            final boolean[] redeemSent = {false};
            scratch_view.setRevealListener(new ScratchView.IRevealListener() {
                @Override
                public void onRevealed(ScratchView scratchView) {
                }

                @Override
                public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                    // Redeem once enough of the card has been scratched off, and only once per card
                    if (percent >= 0.40150955 && !redeemSent[0]) {
                        // The flag is set before the request is sent, so later percent updates
                        // from the same scratch cannot send a second redeem.
                        redeemSent[0] = true;
                        hitGiftCardRedeemApi(serialNo, "cardRedeemed");
                    }
                }

            });
            iv_dealer_gift.setVisibility(View.VISIBLE);

            // Copying the window's current attributes first keeps the settings that are not
            // overridden here; only width, height, gravity and animation change.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setAttributes(layoutParams);

            dialog.show();

            // Closing with OK reloads the list, so the grid reflects any redeem made in this
            // dialog.
            bt_dealer_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    hitGiftCardApi();
                }
            });
        } catch (Exception e) {
            // Any exception during dialog setup, such as a missing window, is only printed, and no
            // dialog is shown.
            e.printStackTrace();
        }
    }

    private void hitGiftCardRedeemApi(String serialCode, String payTmNumber) {
        // The redeem call shows the inline progress bar instead of the progress dialog that the
        // list fetch uses.
        fragmentUnscratchedCouponBinding.gifcardlinProgressBar.setVisibility(View.VISIBLE);
        if (!CommonUtility.isNetworkAvailable(getContext())) {
            fragmentUnscratchedCouponBinding.gifcardlinProgressBar.setVisibility(View.GONE);
            return;
        }
        try {
            String userId = sharedPrefsManager.getString("user_id");
            String appversionName = "", appversionCode = "";
            List<String> versionDetails = CommonUtility.appVersionDetails(getActivity());
            // The version fields stay empty strings unless exactly two entries come back, taken as
            // name then code.
            if (versionDetails != null && versionDetails.size() == 2) {
                appversionName = versionDetails.get(0);
                appversionCode = versionDetails.get(1);
            }

            // Prefixing with "" turns a null value into the text "null"; a missing user_id, for
            // example, is sent as "null" rather than dropping the key.
            firstJsonObj.put("user_id", "" + userId);
            firstJsonObj.put("serialCode", serialCode);
            firstJsonObj.put("token", sharedPrefsManager.getString("token"));
            firstJsonObj.put("app_version", "" + appversionName);
            firstJsonObj.put("appversion_code", "" + appversionCode);
            firstJsonObj.put("device_id", "" + CommonUtility.getDeviceId(mContext));
            firstJsonObj.put("device_name", "" + CommonUtility.getDeviceName());
            firstJsonObj.put("Os_type", "Android");
            firstJsonObj.put("Os_version_name", "" + Build.VERSION.RELEASE);
            firstJsonObj.put("Os_version_code", "" + Build.VERSION.SDK_INT);
            firstJsonObj.put("ip_address", "" + CommonUtility.getIpAddress(mContext));
            firstJsonObj.put("language", "" + CommonUtility.getAppLanguage(mContext));
            firstJsonObj.put("screen_name", "mContext");
            firstJsonObj.put("network_type", CommonUtility.getNetworkType(mContext));
            firstJsonObj.put("Network_operator", "" + CommonUtility.getNetworkOperator(mContext));
            firstJsonObj.put("time_captured", "" + System.currentTimeMillis());
            firstJsonObj.put("channel", "M");

            // The org.json object is turned into a Gson JsonObject for the API call. If any put
            // throws JSONException, gsonObject keeps its previous value (empty on the first call)
            // and that is still sent.
            JsonParser parser = new JsonParser();
            gsonObject = (JsonObject) parser.parse(firstJsonObj.toString());
            finalJsonData = firstJsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String superDealerServiceGiftRedeemUrl = ServerConfig.getGiftCardRedeemUrl();

        Observable<GiftCardBaseResponse> redeemObservable = apiInterface.getGiftCardRedeemData(superDealerServiceGiftRedeemUrl, gsonObject);
        redeemObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GiftCardBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GiftCardBaseResponse redeemResponse) {
                        // The progress dialog is also dismissed here in case a list fetch left it
                        // showing.
                        dismissProgressDialog();
                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        appVersionUtility.checkAppApiStatus(redeemResponse.getStatus(), getActivity(), redeemResponse.getToken());
                        fragmentUnscratchedCouponBinding.gifcardlinProgressBar.setVisibility(View.GONE);
                        // On success the token is rotated and the list is fetched again, so the
                        // redeemed card's new state appears.
                        if ((redeemResponse.getStatus()).equalsIgnoreCase("200")) {
                            sharedPrefsManager.remove("token");
                            sharedPrefsManager.putString("token", redeemResponse.getToken());
                            fragmentUnscratchedCouponBinding.gifcardlinProgressBar.setVisibility(View.GONE);
                            hitGiftCardApi();
                        } else {
                            Toast.makeText(getActivity(), redeemResponse.getMessage(), Toast.LENGTH_LONG).show();
                            fragmentUnscratchedCouponBinding.gifcardlinProgressBar.setVisibility(View.GONE);
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide the bar and show a generic toast; the redeem is not
                        // retried, and since the dialog's flag stays set, scratching the same
                        // dialog again sends nothing.
                        fragmentUnscratchedCouponBinding.gifcardlinProgressBar.setVisibility(View.GONE);
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {
                        fragmentUnscratchedCouponBinding.gifcardlinProgressBar.setVisibility(View.GONE);
                        CommonUtility.printLog("ContactUsDetailData", "onComplete");


                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is made on each resume and paired with the unregister in onPause, so
        // registrations do not build up.
        refreshReceiver = new MyScanReceiver();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(refreshReceiver,
                new IntentFilter("REWARD_REFRESH"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(
                refreshReceiver);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Each time the fragment becomes menu-visible, as a pager does for its current page, the
        // list is fetched again, in addition to the fetch in onCreateView.
        if (menuVisible) {
            hitGiftCardApi();
        }

        super.setMenuVisibility(menuVisible);
    }

    /**
     * Returns null, so this BaseFragment hook saves no state.
     */
    @Override
    public Bundle onSaveInstance(Bundle outState) {
        return null;
    }

    @Override
    public void onViewRestore(Bundle savedInstanceState) {

    }


}
