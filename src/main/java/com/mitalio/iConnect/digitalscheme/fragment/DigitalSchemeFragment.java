/*
 * Fetches a list of menu entries from the server when the view is created, shows them in a list,
 * and routes taps on an entry to a fragment or activity chosen by the entry's screen name.
 * onAttach stores the context, and onCreateView inflates the binding, builds the API client and
 * prefs manager, then starts getSchemeMenuListApi. On a "200" status the response token replaces
 * the saved one and the entries go to a SchemeMenuListAdapter, which calls back into onItemCLicked
 * with this fragment as listener. The request's subscription is held in compositeDisposable and
 * disposed in onDestroy.
 */
package com.mitalio.iConnect.digitalscheme.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.dto.ProductCatalog;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.databinding.FragmentDigitalSchemeBinding;
import com.mitalio.iConnect.digitalscheme.activities.CouponStatusTabActivity;
import com.mitalio.iConnect.digitalscheme.activities.SecondarySchemeReportActivity;
import com.mitalio.iConnect.digitalscheme.adapter.SchemeMenuListAdapter;
import com.mitalio.iConnect.digitalscheme.dto.SchemeLabelBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.SchemeMenuDto;
import com.mitalio.iConnect.pricelist.fragment.PriceFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class DigitalSchemeFragment extends Fragment implements OnRecyclerViewItemClickListener {
    /**
     * Inflated in onCreateView; its schemeMenuDrawerList receives the adapter once the menu
     * response arrives.
     */
    private FragmentDigitalSchemeBinding fragmentDigitalSchemeBinding;
    /**
     * Set in onAttach and used by the response handler and the adapter, so both rely on onAttach
     * having run before the request returns.
     */
    private Context mContext;
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Created in onCreateView before getSchemeMenuListApi is called, because that method
     * subscribes through it right away.
     */
    private RetrofitInterface apiInterface;
    /**
     * Collects the request's subscription so onDestroy can cancel it; after dispose, RxJava
     * disposes anything added to it at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private String mParam1;
    private String mParam2;
    private List<SchemeMenuDto> mDigitalSchemeList;
    private SharedPrefsManager sharedPrefsManager;
    private String[] titles;
    private String[] footer;
    private int position = 0;

    public DigitalSchemeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DigitalSchemeFragment.
     */
    public static DigitalSchemeFragment newInstance(String param1, String param2) {
        // Both arguments go into the fragment's Bundle, so they are read back in onCreate after
        // the system recreates the fragment.
        DigitalSchemeFragment fragment = new DigitalSchemeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor, and then both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentDigitalSchemeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_digital_scheme, container, false);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(getActivity());
        // The request runs asynchronously, so the root view is returned empty and the list fills
        // in later.
        getSchemeMenuListApi();
        return fragmentDigitalSchemeBinding.getRoot();
    }

    private void getSchemeMenuListApi() {

        // With no network it returns quietly: no progress dialog, no toast, and the list stays
        // empty.
        if (!CommonUtility.isNetworkAvailable(getContext())) {
            return;
        }

        // The label URL goes to ServerConfig.newUrl with the context and a screen identifier made
        // of PriceFragment's simple name plus ".class".
        String url = ServerConfig.newUrl(String.format(ServerConfig.getSchemeLabelUrl()), getContext(), PriceFragment.class.getSimpleName() + ".class");

        // The dialog shown here is dismissed first thing in both onNext and onError, so either
        // outcome closes it.
        CommonUtility.showProgressDialog(getContext());
        // The call runs on the io scheduler and results come back on the main thread, which the
        // view and toast updates below need.
        apiInterface.getSchemeLabelData(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SchemeLabelBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered here so onDestroy can cancel an unfinished request.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(SchemeLabelBaseResponse schemeLabelBaseResponse) {
                        CommonUtility.dismissProgressDialog();

                        // Check the API status reported for the app
                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        // Every response, whatever its status, is first passed to
                        // AppVersionUtility along with the saved token and the response token.
                        appVersionUtility.checkAppApiStatus(schemeLabelBaseResponse.getStatus(), getActivity(), schemeLabelBaseResponse.getToken());

                        // Only status "200" saves the token and fills the list; any other status
                        // leaves the list as it was.
                        if (schemeLabelBaseResponse.getStatus().equalsIgnoreCase("200")) {
                            SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
                            // Removing then putting replaces the saved token with the one from
                            // this response.
                            sharedPrefsManager.remove("token");
                            sharedPrefsManager.putString("token", schemeLabelBaseResponse.getToken());

                            List<SchemeMenuDto> schemeMenuDtoList = schemeLabelBaseResponse.getDigital_screen_label();

                            // A null or empty list sets no adapter, so nothing is shown.
                            if (schemeMenuDtoList != null && schemeMenuDtoList.size() > 0) {
                                setSchemeMenuListAdapter(schemeMenuDtoList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
                        Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("HomeData", "onComplete");

                    }
                });

    }


    private void setSchemeMenuListAdapter(List<SchemeMenuDto> schemeMenuDtoList) {
        // Passing this fragment as listener makes taps on list rows arrive in onItemCLicked with
        // the row's screen name.
        SchemeMenuListAdapter schemeMenuListAdapter = new SchemeMenuListAdapter(mContext, schemeMenuDtoList, this);
        fragmentDigitalSchemeBinding.schemeMenuDrawerList.setAdapter(schemeMenuListAdapter);
    }

    @Override
    public void onItemCLicked(View view, int position) {

    }

    /**
     * Each screen name is compared case-insensitively in its own check; names that match none do
     * nothing. The flyer and rewards entries replace content_frame without a back stack entry,
     * while the other two start activities.
     */
    @Override
    public void onItemCLicked(View view, int position, String screenName) {
        if (screenName.equalsIgnoreCase("scheme_flyer")) {
            getFragmentManager().beginTransaction().replace(R.id.content_frame, FlyerTabFragment.newInstance("", ""), "FlyerTabFragment").commit();
        }

        if (screenName.equalsIgnoreCase("secondary_scheme_reporting")) {
            startActivity(new Intent(getActivity(), SecondarySchemeReportActivity.class));
        }

        if (screenName.equalsIgnoreCase("Coupon_Status")) {
            startActivity(new Intent(getActivity(), CouponStatusTabActivity.class));
        }

        if (screenName.equalsIgnoreCase("Rewards")) {
            getFragmentManager().beginTransaction().replace(R.id.content_frame, RewardTabFragment.newInstance("", ""), "RewardTabFragment").commit();
        }
    }

    @Override
    public void onItemCLicked_filter(View view, int position, String priceDate, List<ProductCatalog> mProductCatalogList) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The guard skips dispose when it has already happened.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

}
