/*
 * Shows a fan's invoice history as a two-column grid fetched from the server, with a spinner that
 * filters it by status and a tap that opens an invoice's PDF. onCreateView builds the Retrofit
 * interface and preferences, then starts two requests: one for the history list and one for the
 * header title. The history response fills invoiceData. Each spinner choice builds a filtered list
 * from invoiceData and hands it to setInvoiceHistoryListAdapter, which also records it in
 * displayedInvoiceData so that a click position selects the right invoice. Both subscriptions go
 * into compositeDisposable, which onDestroy disposes.
 */
package com.mitalio.iConnect.fan_activities.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.dto.ProductCatalog;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.databinding.FragmentFanInvoiceHistoryBinding;
import com.mitalio.iConnect.digitalscheme.fragment.RedeemGiftFragment;
import com.mitalio.iConnect.digitalscheme.fragment.SchemeFlyerCategoryFragment;
import com.mitalio.iConnect.fan_activities.adapter.FanHistoryListAdapter;
import com.mitalio.iConnect.fan_activities.dto.FanInvoiceHistoryDataResponse;
import com.mitalio.iConnect.fan_activities.dto.InvoiceHistoryDataDto;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the listener for the adapter's item clicks and for the back icon, so the adapter and the
 * button report straight back to this fragment.
 */
public class FanInvoiceHistoryFragment extends Fragment implements OnRecyclerViewItemClickListener, View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FragmentFanInvoiceHistoryBinding fragmentFanInvoiceHistoryBinding;
    private Context mContext;
    private RetrofitInterface apiInterface;
    /**
     * Holds the subscriptions of both requests. Once disposed in onDestroy, their callbacks stop,
     * and RxJava disposes at once any disposable added after that.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * invoiceData is the full server list, set only in the history request's onNext and null until
     * then. The other three lists are replaced with new empty lists on every spinner selection.
     */
    private List<InvoiceHistoryDataDto> invoiceData, invoicePendingData, invoiceAcceptedData, invoiceRejectedData;
    // List currently shown in the recycler view, so clicked positions map to the right item
    private List<InvoiceHistoryDataDto> displayedInvoiceData;

    private SharedPrefsManager sharedPrefsManager;
    private String mParam1;
    private String mParam2;
    /**
     * The order must match the spinner positions: position 0 is "All". Each label is compared
     * case-insensitively with an invoice's status.
     */
    private String[] statusArray = {"All", "Pending", "Accepted", "Rejected"};
    private String invoiceStatus;

    public FanInvoiceHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the context here, before onCreateView runs, because toasts, preferences and the
     * progress dialog all use mContext.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * The cast needs a host that is an AppCompatActivity with a support action bar; the bar stays
     * hidden while this screen is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    /**
     * Shows the action bar again in onStop so that the next screen gets it back.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed())
                compositeDisposable.dispose();
        }
    }

    /**
     * param1 decides back-key handling: any value other than "Prev" makes onCreateView intercept
     * the hardware back key. Both values travel in the arguments bundle.
     */
    public static FanInvoiceHistoryFragment newInstance(String param1, String param2) {
        FanInvoiceHistoryFragment fragment = new FanInvoiceHistoryFragment();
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

        // The binding must exist before the requests start, because their callbacks write the
        // title and the grid through it.
        fragmentFanInvoiceHistoryBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_fan_invoice_history, container, false);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(mContext);

        fragmentFanInvoiceHistoryBinding.ivbackFanInvoiceHist.setOnClickListener(this);

        // Both requests start before the spinner has an adapter. Android reports the spinner's
        // initial position 0 ("All") once it is laid out; if the history has not arrived yet,
        // invoiceData is still null and that first selection shows nothing.
        getInvoiceHistoryListApi();
        getFanInvoiceLabelsApi();

        ArrayAdapter statusAdapter = new ArrayAdapter(getContext(), R.layout.spinner_text_new, statusArray);
        statusAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        fragmentFanInvoiceHistoryBinding.spInvoiceFanHistory.setAdapter(statusAdapter);

        fragmentFanInvoiceHistoryBinding.spInvoiceFanHistory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Every selection rebuilds from the full invoiceData. For example, with statuses
            // Pending, Accepted and pending, choosing position 1 ("Pending") gives a two-item list
            // with the first and third entries, since the match ignores case.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                invoiceStatus = statusArray[position];

                invoicePendingData = new ArrayList<>();
                invoiceAcceptedData = new ArrayList<>();
                invoiceRejectedData = new ArrayList<>();

                if (invoiceStatus.equalsIgnoreCase("Pending")) {
                    try {
                        if (invoiceData != null) {
                            InvoiceHistoryDataDto ci = null;
                            for (int i = 0; i < invoiceData.size(); i++) {
                                ci = invoiceData.get(i);

                                // ci1 is the same object as ci, so the three setter calls write
                                // its own values back, and the filtered list shares its entries
                                // with invoiceData.
                                if (ci.getStatus().equalsIgnoreCase("Pending")) {
                                    InvoiceHistoryDataDto ci1 = invoiceData.get(i);
                                    ci1.setImg_url(ci.getImg_url());
                                    ci1.setInvoice_date(ci.getInvoice_date());
                                    ci1.setStatus(ci.getStatus());

                                    invoicePendingData.add(ci1);
                                }
                            }
                            // An empty result still reaches the adapter method, which shows "No
                            // Record Found" and clears the grid.
                            setInvoiceHistoryListAdapter(invoicePendingData);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else if (invoiceStatus.equalsIgnoreCase("Accepted")) {
                    try {
                        if (invoiceData != null) {
                            InvoiceHistoryDataDto ci = null;
                            for (int i = 0; i < invoiceData.size(); i++) {
                                ci = invoiceData.get(i);

                                if (ci.getStatus().equalsIgnoreCase("Accepted")) {
                                    InvoiceHistoryDataDto ci1 = invoiceData.get(i);
                                    ci1.setImg_url(ci.getImg_url());
                                    ci1.setInvoice_date(ci.getInvoice_date());
                                    ci1.setStatus(ci.getStatus());

                                    invoiceAcceptedData.add(ci1);
                                }
                            }
                            setInvoiceHistoryListAdapter(invoiceAcceptedData);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else if (invoiceStatus.equalsIgnoreCase("Rejected")) {
                    try {
                        if (invoiceData != null) {
                            InvoiceHistoryDataDto ci = null;
                            for (int i = 0; i < invoiceData.size(); i++) {
                                ci = invoiceData.get(i);

                                if (ci.getStatus().equalsIgnoreCase("Rejected")) {
                                    InvoiceHistoryDataDto ci1 = invoiceData.get(i);
                                    ci1.setImg_url(ci.getImg_url());
                                    ci1.setInvoice_date(ci.getInvoice_date());
                                    ci1.setStatus(ci.getStatus());

                                    invoiceRejectedData.add(ci1);
                                }
                            }
                            setInvoiceHistoryListAdapter(invoiceRejectedData);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else if (invoiceStatus.equalsIgnoreCase("All")) {
                    setInvoiceHistoryListAdapter(invoiceData);
                }
            }

            public void onNothingSelected(AdapterView<?> parent)
            {

            }

        });


        // The root view is made focusable and given focus so that the key listener actually
        // receives key events.
        if (!mParam1.equalsIgnoreCase("Prev")) {
            fragmentFanInvoiceHistoryBinding.getRoot().getRootView().setFocusableInTouchMode(true);
            fragmentFanInvoiceHistoryBinding.getRoot().getRootView().requestFocus();
            fragmentFanInvoiceHistoryBinding.getRoot().getRootView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Both the down and the up event of the back key are consumed, so the system's
                    // default back never runs. Only ACTION_UP swaps in FanProgramFragment, without
                    // a back-stack entry. Other keys return false and pass on.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            FanProgramFragment homeFragment = FanProgramFragment.newInstance("", "");
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.content_frame, homeFragment, "FanProgramFragment").commit();
                            return true;
                        }
                        return true;
                    }
                    return false;
                }
            });
        }

        return fragmentFanInvoiceHistoryBinding.getRoot();
    }


    /**
     * Does nothing when offline, with no toast and no progress dialog. The raw body is parsed by
     * hand instead of by a DTO.
     */
    private void getFanInvoiceLabelsApi() {
        if (!CommonUtility.isNetworkAvailable(mContext))
            return;

        String url = ServerConfig.newUrl(String.format(ServerConfig.getFanInvoiceLabelsURL()), mContext, SchemeFlyerCategoryFragment.class.getSimpleName() + ".class");

        apiInterface.getFanInvoiceLabelsData(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // Status arrives as a string and is compared with "200". Parse errors
                            // from missing keys are caught by the outer try.
                            String responseDisplay = value.string();
                            JSONObject jobj = new JSONObject(responseDisplay);
                            String status = jobj.getString("Status");

                            if (status.equalsIgnoreCase("200")) {

                                JSONObject obj = jobj.getJSONObject("data");

                                try {
                                    JSONArray headerArray = obj.getJSONArray("header");

                                    if (headerArray != null && headerArray.length() > 0) {
                                        // "header" is an array of arrays: the title is taken from
                                        // the first object of the first row. Of the two keys read,
                                        // only Title is applied to the view.
                                        JSONArray headerRow = (JSONArray) headerArray.get(0);
                                        JSONObject headerObject = headerRow.getJSONObject(0);

                                        String title = headerObject.getString("Title");
                                        headerObject.getString("bg_img_url");

                                        fragmentFanInvoiceHistoryBinding.titleFanInvoiceHist.setText("" + title);
                                    }
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            } else {
                                // A non-200 status shows a toast and keeps whatever title the
                                // layout already had.
                                Toast.makeText(mContext, "No Data found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.getMessage();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("flyerData", "onComplete");
                    }
                });
    }


    /**
     * Shows the progress dialog only after the network check passes. Both onNext and onError
     * dismiss it, so it closes whichever way the request ends.
     */
    private void getInvoiceHistoryListApi() {
        if (!CommonUtility.isNetworkAvailable(getContext()))
            return;

        String url = ServerConfig.newUrl(String.format(ServerConfig.getInvoiceHistoryUrl()), getContext(), RedeemGiftFragment.class.getSimpleName() + ".class");

        CommonUtility.showProgressDialog(mContext);

        apiInterface.getInvoiceHistoryData(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FanInvoiceHistoryDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(FanInvoiceHistoryDataResponse value) {
                        CommonUtility.dismissProgressDialog();
                        // Passes the stored token, the response status and the response token to
                        // AppVersionUtility before this method acts on the status itself.
                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        appVersionUtility.checkAppApiStatus(value.getStatus(), getActivity(), value.getToken());
                        if (value.getStatus().equalsIgnoreCase("200")) {

                            // On success, the stored token is replaced with the one from this
                            // response, so later requests use the new token.
                            SharedPrefsManager prefsManager = new SharedPrefsManager(mContext);
                            prefsManager.remove("token");
                            prefsManager.putString("token", value.getToken());


                            invoiceData = value.getInvoiceData();
                            // Only a non-empty list is shown here. An empty history leaves the
                            // grid blank, with no "No Record Found" toast.
                            if (invoiceData != null && invoiceData.size() > 0) {
                                setInvoiceHistoryListAdapter(invoiceData);
                            }
                        } else {
                            Toast.makeText(getContext(), "" + value.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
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
     * A null list is ignored. An empty list shows a toast but still installs an empty adapter.
     * Each call creates a new two-column GridLayoutManager and a new adapter rather than updating
     * the old ones.
     */
    private void setInvoiceHistoryListAdapter(List<InvoiceHistoryDataDto> invoiceData) {
        if (invoiceData != null) {
            if (!(invoiceData.size() > 0)) {
                Toast.makeText(getContext(), " No Record Found", Toast.LENGTH_SHORT).show();
            }
            // Must be set together with the adapter: onItemCLicked reads the clicked position from
            // this list, so after a filter the positions refer to the filtered items.
            displayedInvoiceData = invoiceData;
            fragmentFanInvoiceHistoryBinding.recycleViewInvoiceHistory.setLayoutManager(new GridLayoutManager(mContext, 2));
            FanHistoryListAdapter fanHistoryListAdapter = new FanHistoryListAdapter(mContext, invoiceData, this);
            fragmentFanInvoiceHistoryBinding.recycleViewInvoiceHistory.setAdapter(fanHistoryListAdapter);
            fanHistoryListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The position-only click is left empty; invoice taps arrive through the three-argument
     * overload below.
     */
    @Override
    public void onItemCLicked(View view, int position) {

    }

    /**
     * Looks up the clicked item in displayedInvoiceData. "INVOICE" is used only when that entry is
     * null. A bad position throws inside the try and is swallowed, so nothing opens.
     */
    @Override
    public void onItemCLicked(View view, int position, String pdfUrl) {
        try {
            String filename = "INVOICE";
            InvoiceHistoryDataDto invDto = displayedInvoiceData.get(position);
            if (invDto != null) {
                filename = invDto.getInvoiceNo();
            }
            Bundle bundle = new Bundle();
            Fragment invpdffragment = FanInvoicePDFFragment.newInstance("", "");
            bundle.putString("INV_NO", filename);
            bundle.putString("INV_PDF", pdfUrl);
            // setArguments replaces the bundle that newInstance put on the fragment, so only
            // INV_NO and INV_PDF reach it.
            invpdffragment.setArguments(bundle);

            // Added to the back stack, so going back returns to this history screen.
            getFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, invpdffragment, "FanInvoiceHistoryFragment").addToBackStack(null).commit();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Filter clicks from the shared listener interface do nothing on this screen.
     */
    @Override
    public void onItemCLicked_filter(View view, int position, String subCategory, List<ProductCatalog> productCatalogList) {

    }

    /**
     * The back icon opens FanProgramFragment with a back-stack entry. The hardware back-key
     * handler above replaces the same container without adding one.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivbackFanInvoiceHist: {
                FanProgramFragment homeFragment = FanProgramFragment.newInstance("", "");

                getFragmentManager().beginTransaction()
                        .replace(R.id.content_frame,homeFragment).addToBackStack(null).commit();

                break;
            }
        }
    }
}
