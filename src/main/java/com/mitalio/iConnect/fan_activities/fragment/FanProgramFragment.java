/*
 * Fetches the fan programme's label list from the server each time the view is created and shows
 * it as a list. Tapping an entry swaps the host's content frame to the matching fan screen and
 * adds a back-stack entry. The request runs on an IO thread and its result is handled on the main
 * thread. The subscription is held in compositeDisposable until onDestroy disposes it. A
 * successful response also replaces the stored "token" preference with the token it carries.
 */
package com.mitalio.iConnect.fan_activities.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.dto.ProductCatalog;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.databinding.FragmentFanProgramBinding;
import com.mitalio.iConnect.fan_activities.adapter.FanProgramListAdapter;
import com.mitalio.iConnect.fan_activities.dto.FanProgramLabelResponse;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** The fan programme menu: the programme's screens by label, each opening its screen. */
public class FanProgramFragment extends Fragment implements OnRecyclerViewItemClickListener {

    private FragmentFanProgramBinding fragmentFanProgramBinding;
    private RecyclerView recycleFanProgram;
    private RetrofitInterface apiInterface;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * One container serves the fragment's whole lifetime. After dispose() in onDestroy, RxJava
     * disposes anything added to it straight away.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Context mContext;

    /**
     * Both parameters are ignored, and every call returns a fresh fragment with no arguments.
     */
    public static FanProgramFragment newInstance(String param1, String param2) {
        return new FanProgramFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is set here, before onCreateView runs. onCreateView then uses it for the
        // preferences, the layout manager and the network check.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentFanProgramBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_fan_program, container, false);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(mContext);
        // The list is looked up through the binding's root view rather than through a generated
        // binding field.
        recycleFanProgram = fragmentFanProgramBinding.getRoot().findViewById(R.id.recycleFanProgram);
        recycleFanProgram.setLayoutManager(new LinearLayoutManager(mContext));
        // The request starts on every onCreateView. Coming back to this fragment from the back
        // stack therefore fetches the labels again.
        getFanProgramLabelApi();
        return fragmentFanProgramBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here cancels a request still in flight, so its callbacks no longer run.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    private void getFanProgramLabelApi() {
        // With no network this returns silently. No dialog or message appears, and the list stays
        // empty.
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        // The URL comes from ServerConfig.newUrl with the label endpoint, the context and the
        // string "FanProgramFragment.class".
        String url = ServerConfig.newUrl(ServerConfig.getFanProgramLabelUrl(), mContext, FanProgramFragment.class.getSimpleName() + ".class");
        // The dialog is shown before subscribing. onNext and onError each dismiss it; onComplete
        // does not.
        CommonUtility.showProgressDialog(mContext);
        apiInterface.getFanProgramLabelData(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FanProgramLabelResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the Disposable here is what lets onDestroy cancel the request.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(FanProgramLabelResponse response) {
                        CommonUtility.dismissProgressDialog();
                        // Every response's status and token go to AppVersionUtility, together with
                        // the stored token, before the status is checked here.
                        new AppVersionUtility(sharedPrefsManager.getString("token"))
                                .checkAppApiStatus(response.getStatus(), mContext, response.getToken());
                        // Only status "200" counts as success, compared ignoring case. Any other
                        // status shows the server message and leaves the list as it was.
                        if (response.getStatus().equalsIgnoreCase("200")) {
                            // The old token is removed and then replaced with the one from this
                            // response. Later requests that read "token" get the new value.
                            sharedPrefsManager.remove("token");
                            sharedPrefsManager.putString("token", response.getToken());
                            // Each successful response installs a fresh adapter. This fragment is
                            // passed as the listener, so taps come back through the onItemCLicked
                            // methods below.
                            recycleFanProgram.setAdapter(
                                    new FanProgramListAdapter(mContext, response.getData(), FanProgramFragment.this));
                        } else {
                            // The "" prefix turns a null message into the text "null" instead of
                            // throwing.
                            Toast.makeText(mContext, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
                        // Every failure, whether network or parsing, shows the same generic text
                        // and leaves the list unchanged.
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("FanProgram", "onComplete");
                    }
                });
    }

    @Override
    public void onItemCLicked(View view, int position, String screenName) {
        // Names are matched exactly and case-sensitively. For example, "InvoiceHistory" opens
        // FanInvoiceHistoryFragment. A name with no case returns without navigating.
        Fragment fragment;
        switch (screenName) {
            case "ProgramInformation":
                fragment = ProgramInformationFragment.newInstance("", "");
                break;
            case "SecondaryReport":
                fragment = FanSecondaryReportFragment.newInstance("", "");
                break;
            case "InvoiceHistory":
                fragment = FanInvoiceHistoryFragment.newInstance("", "");
                break;
            case "RedeemGift":
                fragment = FanRedeemGiftFragment.newInstance("", "");
                break;
            default:
                return;
        }
        // The new screen replaces the host's content_frame and is added to the back stack, so Back
        // returns to this menu.
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * This is required by OnRecyclerViewItemClickListener. This screen navigates only through the
     * three-argument form above.
     */
    @Override
    public void onItemCLicked(View view, int position) {
    }

    @Override
    public void onItemCLicked_filter(View view, int position, String filter, List<ProductCatalog> list) {
    }
}
