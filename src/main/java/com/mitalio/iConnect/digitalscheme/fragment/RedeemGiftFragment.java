/*
 * Shows the user's point balance and a two-column grid of gifts, lets them pick one, and posts a
 * redemption request to the server. Loading goes through getRedeemGiftListApi, whose response
 * updates the balance label and the submit button (initView) and fills the grid
 * (setGiftListAdapter). Grid clicks store giftId and giftTitle in fields; the submit button checks
 * them in isValidate. For one gift title, a phone-number dialog appears before getSelectedGift
 * sends the request. All Rx subscriptions share one CompositeDisposable, which onDestroy clears. A
 * successful redemption shows a dialog and reloads the list without a spinner.
 */
package com.mitalio.iConnect.digitalscheme.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.OnGridViewItemClickListener;
import com.mitalio.iConnect.databinding.FragmentRedeemGiftBinding;
import com.mitalio.iConnect.digitalscheme.adapter.RedeemGiftListAdapter;
import com.mitalio.iConnect.digitalscheme.dto.CouponAvailableBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.GiftDataDto;
import com.mitalio.iConnect.digitalscheme.dto.RedeemGiftBaseResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the grid's click listener, so the adapter reports the chosen gift here. It is also the
 * listener for the submit button.
 */
public class RedeemGiftFragment extends Fragment implements OnGridViewItemClickListener, View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private Context mContext;
    private RetrofitInterface apiInterface;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private String mParam1;
    private String mParam2;
    private SharedPrefsManager sharedPrefsManager;
    private FragmentRedeemGiftBinding fragmentRedeemGiftBinding;

    /**
     * Both stay null until a grid item is clicked. They are sent as-is in the redemption request.
     */
    String giftId, giftTitle;
    /**
     * Stays "0" until a list response carries a non-empty points count. isValidate refuses to
     * submit while it equals "0".
     */
    String availablePoint = "0";
    String finalJsonData;
    JSONObject firstJsonObj = new JSONObject();
    JsonObject gsonObject = new JsonObject();
    /**
     * Accepts exactly ten digits whose first digit is 6 to 9. For example, "9876543210" passes,
     * and "5876543210" or "987654321" fail.
     */
    String regx = "^[6-9]\\d{9}$";
    /**
     * A new instance is created on every resume, so the one unregistered in onPause is always the
     * one registered last.
     */
    MyScanReceiver refreshReceiver;

    /**
     * Passes "N", so the reload runs without a progress dialog. It does nothing when there is no
     * network.
     */
    private void refresh() {
        if (CommonUtility.isNetworkAvailable(mContext)) {
            getRedeemGiftListApi("N");
        }
    }

    public static RedeemGiftFragment newInstance(String param1, String param2) {
        RedeemGiftFragment fragment = new RedeemGiftFragment();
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
     * apiInterface and sharedPrefsManager must be set before getRedeemGiftListApi runs, because
     * the request and its response handler use both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentRedeemGiftBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_redeem_gift, container, false);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(getActivity());
        getRedeemGiftListApi("Y");
        fragmentRedeemGiftBinding.btnRedeemGiftSubmit.setOnClickListener(this);

        return fragmentRedeemGiftBinding.getRoot();
    }

    /**
     * isView "Y" shows a progress dialog and dismisses it in onNext or onError; any other value
     * loads silently. With no network the method returns without any message.
     */
    private void getRedeemGiftListApi(String isView) {
        if (CommonUtility.isNetworkAvailable(getContext())) {
            String redeemGiftAction = String.format(ServerConfig.getRedeemGiftUrl());
            String redeemGiftListUrl = ServerConfig.newUrl(redeemGiftAction, getContext(), RedeemGiftFragment.class.getSimpleName() + ".class");
            if (isView.equalsIgnoreCase("Y")) {
                CommonUtility.showProgressDialog(mContext);
            }

            // The request runs on the IO scheduler, and the callbacks run on the main thread, so
            // they can touch views directly.
            apiInterface.getRedeemGiftData(redeemGiftListUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RedeemGiftBaseResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Registering the disposable lets onDestroy cancel a request that is still in
                    // flight.
                    compositeDisposable.add(d);
                }

                @Override
                public void onNext(RedeemGiftBaseResponse response) {
                    if (isView.equalsIgnoreCase("Y")) {
                        CommonUtility.dismissProgressDialog();
                    }
                    AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                    // Checks the response status against the stored token before any success
                    // handling.
                    appVersionUtility.checkAppApiStatus(response.getStatus(), getActivity(), response.getToken());

                    // Only status "200" updates the screen. Any other status leaves the current
                    // balance and grid unchanged.
                    if (response.getStatus().equalsIgnoreCase("200")) {
                        SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
                        // The stored token is replaced by the one from this response, so the next
                        // redemption request sends the new token.
                        sharedPrefsManager.remove("token");
                        sharedPrefsManager.putString("token", response.getToken());

                        initView(response);
                        List<GiftDataDto> giftDataList = response.getGiftsData();
                        // A null or empty list keeps whatever adapter the grid already has.
                        if (giftDataList != null && giftDataList.size() > 0) {
                            setGiftListAdapter(giftDataList);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (isView.equalsIgnoreCase("Y")) {
                        CommonUtility.dismissProgressDialog();
                    }
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                    CommonUtility.printLog("HomeData", "onComplete");
                }
            });
        }
    }

    /**
     * Worked cases: pointsCount "250" shows "Rs 250", stores it in availablePoint and enables the
     * button at full opacity. Cases "0", null and "" dim the button to half opacity and make it
     * non-clickable. With null or empty, the label and availablePoint keep their previous values.
     * The grid is made visible in every case.
     */
    private void initView(RedeemGiftBaseResponse response) {
        if (response.getPointsCount() != null && !response.getPointsCount().isEmpty()) {
            availablePoint = response.getPointsCount();
            fragmentRedeemGiftBinding.tvTotalValueAvailable.setText("Rs " + response.getPointsCount());
        }
        if (response.getBannerTitle() != null && !response.getBannerTitle().isEmpty()) {
            fragmentRedeemGiftBinding.tvTotalValueAvailableTitle.setText("" + response.getBannerTitle());
        }
        if (response.getPointsCount() != null && !response.getPointsCount().isEmpty()) {
            // The comparison is on text, so "0" disables the button but "00" or "0.0" would not.
            if (!response.getPointsCount().equalsIgnoreCase("0")) {
                fragmentRedeemGiftBinding.btnRedeemGiftSubmit.setVisibility(View.VISIBLE);
                fragmentRedeemGiftBinding.gvRewardGift.setVisibility(View.VISIBLE);
                fragmentRedeemGiftBinding.btnRedeemGiftSubmit.setAlpha(1f);
                fragmentRedeemGiftBinding.btnRedeemGiftSubmit.setClickable(true);
            } else {
                fragmentRedeemGiftBinding.btnRedeemGiftSubmit.setAlpha(0.5f);
                fragmentRedeemGiftBinding.btnRedeemGiftSubmit.setClickable(false);
                fragmentRedeemGiftBinding.gvRewardGift.setVisibility(View.VISIBLE);
            }
        } else {
            fragmentRedeemGiftBinding.btnRedeemGiftSubmit.setAlpha(0.5f);
            fragmentRedeemGiftBinding.btnRedeemGiftSubmit.setClickable(false);
            fragmentRedeemGiftBinding.gvRewardGift.setVisibility(View.VISIBLE);
        }
    }

    private void setGiftListAdapter(List<GiftDataDto> giftDataDtos) {
        // Two columns. A new adapter and layout manager are created on each successful load,
        // replacing the old ones.
        fragmentRedeemGiftBinding.gvRewardGift.setLayoutManager(new GridLayoutManager(mContext, 2));
        RedeemGiftListAdapter redeemGiftListAdapter = new RedeemGiftListAdapter(mContext, giftDataDtos, RedeemGiftFragment.this);
        fragmentRedeemGiftBinding.gvRewardGift.setAdapter(redeemGiftListAdapter);
        redeemGiftListAdapter.notifyDataSetChanged();
    }

    /**
     * mContext is set here, before onCreateView, so the progress dialogs and network checks that
     * use it have a context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Disposing cancels every list and redemption request still subscribed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onItemCLicked(View v, int position, String typeURL, String giftId, String giftTitle) {

    }

    /**
     * Records the selection only, with no network call. A later click overwrites the previous
     * choice.
     */
    @Override
    public void onItemCLicked(View v, int position, String giftId, String giftTitle) {
        this.giftId = giftId;
        this.giftTitle = giftTitle;
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is given this listener in the shown code.
        int id = view.getId();

        if (id == R.id.btnRedeemGiftSubmit) {
            if (isValidate()) {
                // PayTm gifts need a mobile number before redeeming
                if (giftTitle.equalsIgnoreCase("PayTm")) {
                    // The dialog collects the phone number and calls getSelectedGift itself once
                    // the number is valid.
                    subMobileAlertDialog();
                } else {
                    // Other gifts go straight to the request with an empty mobile number.
                    getSelectedGift("");
                }
            }
        }
    }

    /**
     * The dialog is made non-cancelable, so back presses and outside taps do not close it. Only
     * the close icon or a valid submission does.
     */
    private void subMobileAlertDialog() {
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.redeem_gift_dialog, viewGroup, false);
        final ImageView ivGiftClose = dialogView.findViewById(R.id.ivGiftClose);
        final EditText etRedeemMobNumber = dialogView.findViewById(R.id.etRedeemMobNumber);
        final TextView tvRedeemMobNumberValidation = dialogView.findViewById(R.id.tvRedeemMobNumberValidation);
        final Button btnRedeemSub = dialogView.findViewById(R.id.btnRedeemSub);

        AlertDialog.Builder redeemGiftDialogBuilder = new AlertDialog.Builder(getContext());
        redeemGiftDialogBuilder.setView(dialogView);
        final AlertDialog redeemGiftDialog = redeemGiftDialogBuilder.create();
        redeemGiftDialog.show();
        redeemGiftDialog.setCancelable(false);

        ivGiftClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redeemGiftDialog.dismiss();
            }
        });

        btnRedeemSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty input gives "Enter your mobile number". Length not
                // 10, all zeros, or a failed pattern match each give "Invalid mobile number". For
                // example, "12345" fails on length, and "1234567890" passes length but fails the
                // pattern.
                if (etRedeemMobNumber.getText().length() > 0) {
                    if (etRedeemMobNumber.getText().length() == 10) {
                        if (!etRedeemMobNumber.getText().toString().equalsIgnoreCase("0000000000")) {
                            if (etRedeemMobNumber.getText().toString().matches(regx)) {
                                String mobileNumber = etRedeemMobNumber.getText().toString().trim();
                                // The request starts before the dialog closes. On invalid input
                                // the dialog stays open with the message shown.
                                getSelectedGift(mobileNumber);

                                tvRedeemMobNumberValidation.setVisibility(View.GONE);
                                tvRedeemMobNumberValidation.setText("");

                                redeemGiftDialog.dismiss();
                            } else {
                                tvRedeemMobNumberValidation.setVisibility(View.VISIBLE);
                                tvRedeemMobNumberValidation.setText("Invalid mobile number");
                            }
                        } else {
                            tvRedeemMobNumberValidation.setVisibility(View.VISIBLE);
                            tvRedeemMobNumberValidation.setText("Invalid mobile number");
                        }
                    } else {
                        tvRedeemMobNumberValidation.setVisibility(View.VISIBLE);
                        tvRedeemMobNumberValidation.setText("Invalid mobile number");
                    }
                } else {
                    tvRedeemMobNumberValidation.setVisibility(View.VISIBLE);
                    tvRedeemMobNumberValidation.setText("Enter your mobile number");
                }
            }
        });
    }

    /**
     * mobileNumber is "" for gifts that skip the phone dialog. With no network it returns
     * silently, so no spinner or message appears.
     */
    private void getSelectedGift(String mobileNumber) {

        if (!CommonUtility.isNetworkAvailable(getContext())) {
            return;
        }

        try {
            String user_id = sharedPrefsManager.getString("user_id");
            String versionName = "", versionCode = "";
            List<String> versionDetails = CommonUtility.appVersionDetails(getActivity());
            // Version fields stay empty unless exactly two entries come back, read as name then
            // code.
            if (versionDetails != null && versionDetails.size() == 2) {
                versionName = versionDetails.get(0);
                versionCode = versionDetails.get(1);
            }

            // A fresh local object is built for each request. It shadows the field of the same
            // name, which this method leaves untouched.
            JSONObject firstJsonObj = new JSONObject();
            firstJsonObj.put("user_id", "" + user_id);
            firstJsonObj.put("giftId", giftId);
            firstJsonObj.put("giftName", giftTitle);
            // Sends the whole stored balance from the last list load, not a per-gift amount.
            firstJsonObj.put("redeemPoints", availablePoint);
            firstJsonObj.put("paytmMobileNumber", mobileNumber);

            // Reads the token that the last successful list response stored.
            firstJsonObj.put("token", sharedPrefsManager.getString("token"));
            firstJsonObj.put("app_version", ("" + versionName));
            firstJsonObj.put("appversion_code", ("" + versionCode));
            firstJsonObj.put("device_id", ("" + CommonUtility.getDeviceId(mContext)));
            firstJsonObj.put("device_name", ("" + CommonUtility.getDeviceName()));
            firstJsonObj.put("Os_type", "Android");
            firstJsonObj.put("Os_version_name", ("" + Build.VERSION.RELEASE));
            firstJsonObj.put("Os_version_code", ("" + Build.VERSION.SDK_INT));
            firstJsonObj.put("ip_address", ("" + CommonUtility.getIpAddress(mContext)));
            firstJsonObj.put("language", ("" + CommonUtility.getAppLanguage(mContext)));
            firstJsonObj.put("screen_name", "mContext");
            firstJsonObj.put("network_type", CommonUtility.getNetworkType(mContext));
            firstJsonObj.put("Network_operator", ("" + CommonUtility.getNetworkOperator(mContext)));
            // Current time in milliseconds since the epoch, as text.
            firstJsonObj.put("time_captured", ("" + System.currentTimeMillis()));
            firstJsonObj.put("channel", "M");

            JsonParser parser = new JsonParser();
            // The API call takes a Gson JsonObject, so the org.json object is serialized and
            // re-parsed. finalJsonData keeps the same payload as a string.
            gsonObject = (JsonObject) parser.parse(firstJsonObj.toString());

            finalJsonData = firstJsonObj.toString();
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        CommonUtility.showProgressDialog(mContext);
        String selectGiftURL = ServerConfig.getSelectGiftURL();
        apiInterface.getSelectGiftData(selectGiftURL, gsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CouponAvailableBaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CouponAvailableBaseResponse response) {
                CommonUtility.dismissProgressDialog();
                // On "200" the success dialog opens, and a silent reload refreshes the balance and
                // button state. Other statuses show the server's message.
                if (response.getStatus().equalsIgnoreCase("200")) {
                    showSuccessDialog();
                    getRedeemGiftListApi("N");
                } else {
                    Toast.makeText(getContext(), "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                CommonUtility.dismissProgressDialog();
                // Shows the throwable's own message, not a fixed text as the list loader does.
                Toast.makeText(getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                CommonUtility.printLog("SaveContactUsSuggestion", "onComplete");
            }
        });
    }

    /**
     * Non-cancelable, like the phone dialog. Only the close icon dismisses it.
     */
    private void showSuccessDialog() {
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.succes_redeem_gift_dialog, viewGroup, false);
        final ImageView ivGiftSuccessClose = dialogView.findViewById(R.id.ivGiftSuccessClose);

        AlertDialog.Builder redeemGiftDialogBuilder = new AlertDialog.Builder(getContext());
        redeemGiftDialogBuilder.setView(dialogView);
        final AlertDialog redeemGiftDialog = redeemGiftDialogBuilder.create();
        redeemGiftDialog.show();
        redeemGiftDialog.setCancelable(false);

        ivGiftSuccessClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redeemGiftDialog.dismiss();
            }
        });
    }

    /**
     * Three checks run in sequence, and a failure at any step makes each later step also fail and
     * toast. For example, with giftId null, all three checks toast "Select gift", giving three
     * toasts. giftTitle is read only when giftId passed.
     */
    private boolean isValidate() {
        boolean isValidate = false;
        if (giftId != null && !giftId.isEmpty()) {
            isValidate = true;
        } else {
            Toast.makeText(getContext(), "Select gift", Toast.LENGTH_LONG).show();
        }

        if (isValidate && !giftTitle.isEmpty()) {
            isValidate = true;
        } else {
            isValidate = false;
            Toast.makeText(getContext(), "Select gift", Toast.LENGTH_LONG).show();
        }

        // Blocks redemption when the balance is the text "0", including before any list response
        // has arrived.
        if (isValidate && !availablePoint.equalsIgnoreCase("0")) {
            isValidate = true;
        } else {
            isValidate = false;
            Toast.makeText(getContext(), "Select gift", Toast.LENGTH_LONG).show();
        }
        return isValidate;
    }

    @Override
    public void onResume() {
        super.onResume();
        //Register BroadcastReceiver for refresh events
        refreshReceiver = new MyScanReceiver();
        // Listens only for local broadcasts with the action "BMHR_REFRESH", and only between
        // resume and pause.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(refreshReceiver, new IntentFilter("BMHR_REFRESH"));
    }

    @Override
    public void onPause() {
        super.onPause();
        //Unregister BroadcastReceiver when the fragment is paused
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(refreshReceiver);
    }

    /**
     * Its onReceive body is empty, so a matching broadcast reaches it and causes no action here.
     */
    public class MyScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * When the host marks this fragment's menu visible, the list reloads with a progress dialog.
     * This can happen in addition to the load in onCreateView.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        if (visible) {
            getRedeemGiftListApi("Y");
        }
        super.setMenuVisibility(visible);
    }
}
