/*
 * Fragment that fetches the received coupons from the server and lists them in a RecyclerView.
 * onAttach keeps the context. onCreateView then inflates the binding, creates the Retrofit API and
 * preferences helper, installs a linear layout manager and makes the first request.
 * setMenuVisibility(true) repeats the request on every such call. Work runs on the IO scheduler
 * and results arrive on the main thread. Each subscription is added to a CompositeDisposable that
 * onDestroy disposes, so callbacks stop after the fragment is destroyed.
 */
package com.mitalio.iConnect.digitalscheme.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.dto.ProductCatalog;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.databinding.FragmentCouponRecievedBinding;
import com.mitalio.iConnect.digitalscheme.adapter.CouponRecievedListAdapter;
import com.mitalio.iConnect.digitalscheme.dto.CouponRecievedBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.CouponRecivedDataDto;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CouponRecievedFragment extends Fragment implements OnRecyclerViewItemClickListener {

    private FragmentCouponRecievedBinding fragmentCouponRecievedBinding;
    private Context mContext;
    private RetrofitInterface apiInterface;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Collects each request's subscription for disposal in onDestroy; once disposed, subscriptions
     * added later are disposed at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static CouponRecievedFragment newInstance(String param1, String param2) {
        return new CouponRecievedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentCouponRecievedBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_recieved, container, false);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(getActivity());
        // Relies on mContext from onAttach, which the fragment lifecycle runs before onCreateView.
        fragmentCouponRecievedBinding.couponsRecievedList.setLayoutManager(new LinearLayoutManager(mContext));
        // Initial load; later calls from setMenuVisibility build a new adapter each time they
        // succeed.
        getCouponRecievedListApi();
        return fragmentCouponRecievedBinding.getRoot();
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

    private void getCouponRecievedListApi() {
        // With no network the method returns without showing a dialog or any message.
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        // ServerConfig.newUrl gets the endpoint, the context and this class's simple name plus
        // ".class", which gives "CouponRecievedFragment.class".
        String strUrl = ServerConfig.newUrl(ServerConfig.getCouponsReceivedURL(), mContext, CouponRecievedFragment.class.getSimpleName() + ".class");
        // Shown before the request starts; dismissed in onNext or onError.
        CommonUtility.showProgressDialog(mContext);
        apiInterface.getCouponsReceivedData(strUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponRecievedBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added on subscription so that onDestroy can cancel a call that has not
                        // finished.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CouponRecievedBaseResponse commResponse) {
                        // Closed before any checks, so it disappears for every status.
                        CommonUtility.dismissProgressDialog();
                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        // Called for every response, before the status test, with the server's
                        // status and token and the saved "token" preference.
                        appVersionUtility.checkAppApiStatus(commResponse.getStatus(), mContext, commResponse.getToken());
                        // The list is used only when the status equals "200" ignoring case; other
                        // statuses leave the current list untouched.
                        if (commResponse.getStatus().equalsIgnoreCase("200")) {
                            List<CouponRecivedDataDto> couponsList = commResponse.getCouponRecievedData();
                            // A null or empty list keeps whatever adapter was set before, so the
                            // last good result remains visible.
                            if (couponsList != null && couponsList.size() > 0) {
                                // Builds a new adapter per successful fetch and registers this
                                // fragment as its click listener.
                                CouponRecievedListAdapter adapter = new CouponRecievedListAdapter(mContext, couponsList, CouponRecievedFragment.this);
                                fragmentCouponRecievedBinding.couponsRecievedList.setAdapter(adapter);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
                        // Network and parsing failures both end in this single generic toast; the
                        // cause is only printed to the stack trace.
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Logging only; the progress dialog was closed in onNext.
                        CommonUtility.printLog("CouponRecieved", "onComplete");
                    }
                });
    }

    /**
     * Present to satisfy OnRecyclerViewItemClickListener, because this fragment is passed to the
     * adapter as its listener.
     */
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
    public void setMenuVisibility(boolean menuVisible) {
        // Each call with true triggers a new request, before Fragment handles the visibility
        // change.
        if (menuVisible) {
            getCouponRecievedListApi();
        }
        super.setMenuVisibility(menuVisible);
    }
}
