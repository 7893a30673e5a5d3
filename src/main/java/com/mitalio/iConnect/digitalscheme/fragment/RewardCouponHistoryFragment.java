/*
 * Shows the user's reward coupon history from the server and lets a spinner filter it by gift
 * status. getRewardsCouponsHistoryApi fetches on an io thread and handles the reply on the main
 * thread, where it saves the returned token, fills the header texts, keeps the full list in
 * rewardsData and binds it. The spinner listener then builds pending or completed sublists from
 * rewardsData and rebinds the list. Fetches start at view creation, whenever the pager makes the
 * fragment visible, and on a local "COLLECTION_REFRESH" broadcast while resumed. Every
 * subscription is held in one CompositeDisposable that onDestroy disposes.
 */
package com.mitalio.iConnect.digitalscheme.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.dto.ProductCatalog;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseFragment;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.databinding.FragmentRewardCouponHistoryBinding;
import com.mitalio.iConnect.digitalscheme.adapter.RewardHistoryAdapter;
import com.mitalio.iConnect.digitalscheme.dto.RewardCouponHistoryBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.RewardHistoryDto;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RewardCouponHistoryFragment extends BaseFragment implements OnRecyclerViewItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RetrofitInterface apiInterface;
    private FragmentRewardCouponHistoryBinding fragmentRewardCouponHistoryBinding;
    private Context mContext;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Holds each fetch subscription so onDestroy can dispose them together and stop late replies
     * from reaching this fragment.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private String couponStatus;
    /**
     * Full unfiltered list from the last 200 response. It is null until the first such response,
     * and every spinner filter reads only from it.
     */
    private List<RewardHistoryDto> rewardsData;
    private List<RewardHistoryDto> rewardPendingsData;
    private List<RewardHistoryDto> rewardsCompletedData;
    /**
     * Spinner positions index this array directly. The listener matches the selected text against
     * these exact strings, ignoring case, so renaming an entry also means changing its branch.
     */
    private String[] statusArray = {"Select Status", "Pending", "Completed"};
    ProgressDialog progressDialog = null;
    /**
     * A new receiver is made and registered in each onResume and unregistered in onPause, so
     * refreshes arrive only while resumed.
     */
    MyScanReceiver refreshReceiver;


    /**
     * Called from the broadcast receiver. It refetches the whole history; the chosen spinner
     * filter is not applied again to the new data.
     */
    private void refresh() {
        getRewardsCouponsHistoryApi();
    }

    /**
     * The arguments go into the fragment's Bundle, so the framework keeps them when it recreates
     * the fragment; onCreate reads them back.
     */
    public static RewardCouponHistoryFragment newInstance(String param1, String param2) {
        RewardCouponHistoryFragment fragment = new RewardCouponHistoryFragment();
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
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        fragmentRewardCouponHistoryBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reward_coupon_history, container, false);

        // This must come before the fetch two lines down, since getRewardsCouponsHistoryApi calls
        // through apiInterface.
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        //following line is for adding status spinner
        final ArrayAdapter statusAdapter = new ArrayAdapter(getContext(), R.layout.spinner_text_new, statusArray);
        statusAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        // Once laid out, the spinner reports position 0 ("Select Status") as selected, so the
        // listener runs once before any user choice.
        fragmentRewardCouponHistoryBinding.spRewardHistory.setAdapter(statusAdapter);
        getRewardsCouponsHistoryApi();

        fragmentRewardCouponHistoryBinding.spRewardHistory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is a valid index because the adapter was built from statusArray
                // itself.
                couponStatus = statusArray[position];
                // Fresh lists on each selection keep results from an earlier filter from piling
                // up.
                rewardPendingsData = new ArrayList<>();
                rewardsCompletedData = new ArrayList<>();

                if (couponStatus.equalsIgnoreCase("Pending")) {

                    fragmentRewardCouponHistoryBinding.rewardHistoryList.setVisibility(View.VISIBLE);
                    fragmentRewardCouponHistoryBinding.linRedeemGiftAvailable.setVisibility(View.VISIBLE);
                    fragmentRewardCouponHistoryBinding.linCurl.setVisibility(View.VISIBLE);
                    try {
                        // Before any response, rewardsData is null and nothing is bound, so the
                        // list keeps whatever adapter it had.
                        if (rewardsData != null) {
                            for (int i = 0; i < rewardsData.size(); i++) {
                                RewardHistoryDto dto = rewardsData.get(i);
                                // The match ignores case, so "pending" and "PENDING" both land in
                                // the Pending list.
                                if (dto.getGiftStatus().equalsIgnoreCase("Pending")) {
                                    // modelData is the same object as dto, so the setters below
                                    // write each field back onto itself. The sublist shares its
                                    // instances with rewardsData.
                                    RewardHistoryDto modelData = rewardsData.get(i);
                                    modelData.setSerialNo(dto.getSerialNo());
                                    modelData.setAssignDate(dto.getAssignDate());
                                    modelData.setVoucherLink(dto.getVoucherLink());
                                    modelData.setRedeemDate(dto.getRedeemDate());
                                    modelData.setAmount(dto.getAmount());
                                    modelData.setGiftName(dto.getGiftName());
                                    modelData.setGiftStatus(dto.getGiftStatus());

                                    rewardPendingsData.add(modelData);
                                }
                            }
                            // This is bound even when no item matched, which shows an empty list.
                            setRewardHistoryListAdapter(rewardPendingsData);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else if (couponStatus.equalsIgnoreCase("Completed")) {
                    fragmentRewardCouponHistoryBinding.rewardHistoryList.setVisibility(View.VISIBLE);
                    fragmentRewardCouponHistoryBinding.linRedeemGiftAvailable.setVisibility(View.VISIBLE);
                    fragmentRewardCouponHistoryBinding.linCurl.setVisibility(View.VISIBLE);

                    try {
                        if (rewardsData != null) {
                            for (int i = 0; i < rewardsData.size(); i++) {
                                RewardHistoryDto dto = rewardsData.get(i);
                                // Same case-insensitive match as the Pending branch, here against
                                // "Completed". An item with any other status is left out of both
                                // sublists.
                                if (dto.getGiftStatus().equalsIgnoreCase("Completed")) {
                                    RewardHistoryDto modelData = rewardsData.get(i);
                                    modelData.setSerialNo(dto.getSerialNo());
                                    modelData.setAssignDate(dto.getAssignDate());
                                    modelData.setVoucherLink(dto.getVoucherLink());
                                    modelData.setRedeemDate(dto.getRedeemDate());
                                    modelData.setAmount(dto.getAmount());
                                    modelData.setGiftName(dto.getGiftName());
                                    modelData.setGiftStatus(dto.getGiftStatus());

                                    rewardsCompletedData.add(modelData);
                                }
                            }
                            setRewardHistoryListAdapter(rewardsCompletedData);
                        }
                    } catch (Exception e) {
                        e.getMessage();

                    }
                } else if (couponStatus.equalsIgnoreCase("Select Status")) {
                    // Rebinds the unfiltered list, which is still null if no 200 response has
                    // arrived yet.
                    setRewardHistoryListAdapter(rewardsData);
                    fragmentRewardCouponHistoryBinding.rewardHistoryList.setVisibility(View.VISIBLE);
                    fragmentRewardCouponHistoryBinding.linRedeemGiftAvailable.setVisibility(View.VISIBLE);
                    fragmentRewardCouponHistoryBinding.linCurl.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return fragmentRewardCouponHistoryBinding.getRoot();
    }

    private void getRewardsCouponsHistoryApi() {
        // When offline the method returns quietly: no message and no retry, and the current data
        // stays on screen.
        if (!CommonUtility.isNetworkAvailable(getContext())) {
            return;
        }
        String url = ServerConfig.newUrl(String.format(ServerConfig.getRewardsCouponsHistoryUrl()), getContext(), RedeemGiftFragment.class.getSimpleName() + ".class");

        // The network call runs on the io scheduler, and results come back on the main thread so
        // the callbacks below can touch views.
        apiInterface.getRewardsCouponsHistoryData(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RewardCouponHistoryBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RewardCouponHistoryBaseResponse response) {
                        // Status is compared as the string "200". Any other status is ignored with
                        // no message, and the earlier data stays.
                        if (response.getStatus().equalsIgnoreCase("200")) {
                            SharedPrefsManager prefsManager = new SharedPrefsManager(mContext);
                            // Replaces the saved token with the one in this response, using the
                            // Context stored in onAttach.
                            prefsManager.remove("token");
                            prefsManager.putString("token", response.getToken());
                            initView(response);

                            // rewardsData is replaced before binding, so later spinner choices
                            // filter this new list. An empty list is stored but not bound, so the
                            // previous rows stay visible.
                            rewardsData = response.getRewardsData();
                            if (rewardsData != null && rewardsData.size() > 0) {
                                setRewardHistoryListAdapter(rewardsData);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure gives the same short toast, and the existing list stays in
                        // place.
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
     * Builds a new adapter on every call instead of updating the old one. It passes this fragment
     * as the click listener, whose callbacks here do nothing.
     */
    private void setRewardHistoryListAdapter(List<RewardHistoryDto> rewardHistoryDtoList) {
        RewardHistoryAdapter rewardHistoryAdapter = new RewardHistoryAdapter(mContext, rewardHistoryDtoList, this);
        fragmentRewardCouponHistoryBinding.rewardHistoryList.setAdapter(rewardHistoryAdapter);
        rewardHistoryAdapter.notifyDataSetChanged();

    }

    /**
     * Both header texts are shown in every case, with fallbacks. For example, a total of "150"
     * shows "Rs 150", while null or empty shows "Rs 0".
     */
    private void initView(RewardCouponHistoryBaseResponse response) {
        if (response.getTotalPoints() != null && !response.getTotalPoints().isEmpty()) {
            fragmentRewardCouponHistoryBinding.tvTotalValueAvailable.setVisibility(View.VISIBLE);
            fragmentRewardCouponHistoryBinding.tvTotalValueAvailable.setText("Rs " + response.getTotalPoints());

        } else {
            fragmentRewardCouponHistoryBinding.tvTotalValueAvailable.setVisibility(View.VISIBLE);
            fragmentRewardCouponHistoryBinding.tvTotalValueAvailable.setText("Rs 0");

        }
        // A null or empty points text falls back to the fixed title "Total Value of Coupons
        // Redeemed".
        if (response.getPointsText() != null && !response.getPointsText().isEmpty()) {
            fragmentRewardCouponHistoryBinding.tvTotalValueAvailableTitle.setVisibility(View.VISIBLE);
            fragmentRewardCouponHistoryBinding.tvTotalValueAvailableTitle.setText("" + response.getPointsText());

        } else {
            fragmentRewardCouponHistoryBinding.tvTotalValueAvailableTitle.setVisibility(View.VISIBLE);
            fragmentRewardCouponHistoryBinding.tvTotalValueAvailableTitle.setText("Total Value of Coupons Redeemed");

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A disposed CompositeDisposable also disposes anything added to it later, so a reply
        // arriving after this is dropped at subscribe time.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // RewardTabFragment sends this action when its second tab (index 1) is selected.
        IntentFilter filter = new IntentFilter("COLLECTION_REFRESH");
        refreshReceiver = new MyScanReceiver();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. The same instance must be passed so the
        // receiver is actually removed.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(refreshReceiver);
    }


    /**
     * An inner, non-static class so onReceive can call refresh() on the enclosing fragment.
     */
    private class MyScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }

    /**
     * Taps on reward rows are not handled; all three listener callbacks are empty.
     */
    @Override
    public void onItemCLicked(View view, int position) {

    }

    @Override
    public void onItemCLicked(View view, int position, String route) {

    }

    @Override
    public void onItemCLicked_filter(View view, int position, String route, List<ProductCatalog> productCatalogList) {

    }

    @Override
    public void setMenuVisibility(final boolean isVisibleToUser) {
        // Along with refetching, a new spinner adapter is set, which resets the filter to "Select
        // Status" each time the page becomes visible.
        if (isVisibleToUser && fragmentRewardCouponHistoryBinding != null) { // the pager may show it before its view exists
            getRewardsCouponsHistoryApi();
            //following line is for adding status spinner
            final ArrayAdapter statusAdapter = new ArrayAdapter(getContext(), R.layout.spinner_text_new, statusArray);
            statusAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
            fragmentRewardCouponHistoryBinding.spRewardHistory.setAdapter(statusAdapter);
        }
        super.setMenuVisibility(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a showing dialog so it is not left attached after the view is gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public Bundle onSaveInstance(Bundle outState) {
        return null;
    }

    @Override
    public void onViewRestore(Bundle bSavedState) {

    }
}
