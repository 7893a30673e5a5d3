/*
 * Fragment that fetches coupon history from the server and lists it in a RecyclerView. onAttach
 * stores the context. onCreateView then inflates the binding, builds the Retrofit API and
 * preferences helper, sets a linear layout manager and starts the first fetch.
 * setMenuVisibility(true) starts another fetch each time it is called. Each request runs on the IO
 * scheduler and reports back on the main thread. Its subscription goes into a CompositeDisposable
 * that onDestroy disposes, so callbacks stop once the fragment is destroyed.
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
import com.mitalio.iConnect.databinding.FragmentCouponHistoryBinding;
import com.mitalio.iConnect.digitalscheme.adapter.CouponHistoryListAdapter;
import com.mitalio.iConnect.digitalscheme.dto.CouponHistoryBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.CouponHistoryDataDto;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CouponHistoryFragment extends Fragment implements OnRecyclerViewItemClickListener {

    private FragmentCouponHistoryBinding fragmentCouponHistoryBinding;
    private Context mContext;
    private RetrofitInterface apiInterface;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Holds every request's subscription so onDestroy can cancel all in-flight calls at once;
     * after disposal, any subscription added later is disposed immediately.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static CouponHistoryFragment newInstance(String param1, String param2) {
        return new CouponHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentCouponHistoryBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_history, container, false);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(getActivity());
        // mContext is already set here, because the fragment lifecycle runs onAttach before
        // onCreateView.
        fragmentCouponHistoryBinding.couponsHistoryList.setLayoutManager(new LinearLayoutManager(mContext));
        // First fetch. setMenuVisibility may start more, and each successful one installs a new
        // adapter.
        getCouponHistoryListApi();
        return fragmentCouponHistoryBinding.getRoot();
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

    private void getCouponHistoryListApi() {
        // Without a network the method returns quietly: no dialog appears and no message is shown.
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        // ServerConfig.newUrl receives the endpoint, the context and this class's simple name with
        // ".class" appended, which gives "CouponHistoryFragment.class".
        String strUrl = ServerConfig.newUrl(ServerConfig.getCouponsHistoryURL(), mContext, CouponHistoryFragment.class.getSimpleName() + ".class");
        // Shown before subscribing; onNext and onError both dismiss it.
        CommonUtility.showProgressDialog(mContext);
        apiInterface.getCouponsHistoryData(strUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponHistoryBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here, before any result arrives, lets onDestroy cancel a
                        // request that is still in flight.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CouponHistoryBaseResponse commResponse) {
                        // Dismissed first so the dialog closes whatever status the response
                        // carries.
                        CommonUtility.dismissProgressDialog();
                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        // Runs for every response before the status check, passing the server's
                        // status and token along with the stored "token" preference.
                        appVersionUtility.checkAppApiStatus(commResponse.getStatus(), mContext, commResponse.getToken());
                        // Only a status of "200", compared ignoring case, leads to the list; any
                        // other status leaves the RecyclerView as it was.
                        if (commResponse.getStatus().equalsIgnoreCase("200")) {
                            List<CouponHistoryDataDto> couponsList = commResponse.getCouponHistoryData();
                            // A null or empty list also leaves any earlier adapter in place, so a
                            // previous result stays on screen.
                            if (couponsList != null && couponsList.size() > 0) {
                                // A fresh adapter is built on each successful fetch, with this
                                // fragment as its click listener.
                                CouponHistoryListAdapter adapter = new CouponHistoryListAdapter(mContext, couponsList, CouponHistoryFragment.this);
                                fragmentCouponHistoryBinding.couponsHistoryList.setAdapter(adapter);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
                        // Every failure, whether network or parsing, shows the same short toast;
                        // the details go only to the stack trace.
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Only logs; the dialog was already closed in onNext.
                        CommonUtility.printLog("CouponHistory", "onComplete");
                    }
                });
    }

    /**
     * Required by OnRecyclerViewItemClickListener, since the adapter receives this fragment as its
     * listener.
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
        // Refetches whenever visibility turns on, before passing the call on to Fragment.
        if (menuVisible) {
            getCouponHistoryListApi();
        }
        super.setMenuVisibility(menuVisible);
    }
}
