/*
 * Fetches the user's PDI requests from the server and lists them in a RecyclerView, then opens a
 * detail screen for whichever row is tapped. onCreateView sets up the shared preferences, the API
 * client and the list, and only then calls hitPendingAPI. That method builds one GET URL from
 * session, app and device values and subscribes to the response on the main thread. A "200" status
 * hands the rows to setadapter, whose adapter calls back into respond with the tapped row. The
 * subscription is held in compositeDisposable and cleared in onDestroyView.
 */
package com.mitalio.iConnect.pdi_request.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseFragment;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.pdi_request.adapter.PDIRequestAdapter;
import com.mitalio.iConnect.pdi_request.model.PdiRequestDetail;
import com.mitalio.iConnect.pdi_request.model.PdiRequestvView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Implements the adapter's FragmentCommunication callback so a row tap in the list is routed to
 * respond.
 */
public class PDIViewRequestFragment extends BaseFragment implements PDIRequestAdapter.FragmentCommunication {
    private static final String TAG = PDIViewRequestFragment.class.getSimpleName();
    public  RecyclerView mRvPdiRequest;
    /**
     * These keys are written by newInstance but never read back anywhere in this class.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    CalendarView calendarView;
    private RetrofitInterface apiInterface;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Collects the request subscription so that onDestroyView can cancel a call that is still in
     * flight.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Filled by hitPendingAPI before it builds the URL; it keeps its earlier value if the lookup
     * throws.
     */
    String Imei;
    String selectedDate;




    public static PDIViewRequestFragment newInstance(String param1, String param2) {
        PDIViewRequestFragment fragment = new PDIViewRequestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_pdi_request_fragment, container, false);

        // Must be created before hitPendingAPI runs, because the URL reads user_id and token from
        // it.
        sharedPrefsManager = new SharedPrefsManager(getActivity());
        mRvPdiRequest = view.findViewById(R.id.rvPDIRequest);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        // The layout manager is attached before any adapter, since setadapter only swaps adapters.
        mRvPdiRequest.setLayoutManager(new LinearLayoutManager(getContext()));
        ((HomePageActivity) getActivity()).findViewById(R.id.toolbar_layout).setVisibility(View.VISIBLE);

        // Runs last, after the API client and the list exist, because the response callbacks use
        // both.
        hitPendingAPI();
        return view;
    }

    private void hitPendingAPI() {
        // Without a network it returns before the progress dialog is shown, so the list just stays
        // empty.
        if (!CommonUtility.isNetworkAvailable(getActivity())) {
            return;
        }
        // Each path that reaches the server closes this dialog, either in onNext or in onError.
        showProgressDialog(getContext());
        try {
            // Prefers the IMEI and falls back to the device id when that lookup returns null.
            if ((Imei = CommonUtility.getUniqueIMEIId(getActivity())) == null)
                Imei = CommonUtility.getDeviceId(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String version = "";
        String versionCode = "";
        List<String> listVersionDetails = CommonUtility.appVersionDetails(getActivity());
        // Both values are used only when exactly two entries come back; otherwise they stay empty
        // strings.
        if (listVersionDetails != null && listVersionDetails.size() == 2) {
            version = listVersionDetails.get(0);
            versionCode = listVersionDetails.get(1);
        }

        // String.format fills the URL's placeholders strictly by position, so these seventeen
        // values must stay in the template's order.
        String reqPDIFragmentRequestUrl = String.format(ServerConfig.PDIRequestFragmentURL(),
                sharedPrefsManager.getString("user_id"),
                sharedPrefsManager.getString("token"),
                version, versionCode,
                Imei,
                CommonUtility.getDeviceName(),
                "Android",
                "" + Build.VERSION.SDK_INT,
                "" + Build.VERSION.RELEASE,
                "" + CommonUtility.getIpAddress(getActivity()),
                "EN", "PendingFragment",
                CommonUtility.getNetworkType(getActivity()),
                CommonUtility.getNetworkOperator(getActivity()),
                "" + System.currentTimeMillis(),
                "M",
                "");
        // The request runs on an IO thread and its results arrive on the main thread, so onNext
        // can touch views directly.
        apiInterface.getPendingResponseData(reqPDIFragmentRequestUrl)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<PdiRequestvView>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(PdiRequestvView pdiRequestView) {
                        // The dialog is dismissed before the status check, so it also closes when
                        // the status is not "200", which leaves the list untouched.
                        dismissProgressDialog();
                        if (pdiRequestView.getStatus().equalsIgnoreCase("200")) {
                            setadapter(pdiRequestView.getPdiRequestDetails());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the list keeps whatever it showed before.
                        dismissProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("ContactUsDetailData", "onComplete");
                    }
                });

    }

    /**
     * Each call builds a fresh adapter over the given list and passes this fragment as the
     * callback that receives row taps.
     */
    private void setadapter(List<PdiRequestDetail> pdiRequestDetails) {
        PDIRequestAdapter pdiRequestAdapter = new PDIRequestAdapter(pdiRequestDetails, this);
        mRvPdiRequest.setAdapter(pdiRequestAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the pending request but keeps the container usable, so a recreated view
        // can add new subscriptions to it.
        compositeDisposable.clear();
    }

    @Override
    public Bundle onSaveInstance(Bundle outState) {
        // No state is saved here; the list is fetched again on each onCreateView.
        return null;
    }

    @Override
    public void onViewRestore(@Nullable Bundle savedState) {

    }

    /**
     * Copies the tapped row's fields into upper-case bundle keys, which the detail fragment reads
     * back.
     */
    @Override
    public void respond(PdiRequestDetail pdiRequestDetail) {
        String scheduledate=pdiRequestDetail.getPDIRequestDate();
        String devisionvalue=pdiRequestDetail.getDivision();
        String quantityvalue=pdiRequestDetail.getQuantity();
        String statusvalue=pdiRequestDetail.getStatus();
        String createddatevalue=pdiRequestDetail.getCreatedDate();
        String requestno=pdiRequestDetail.getRequestNo();
        String requesttypevalue=pdiRequestDetail.getRequestType();
        String acceptedQnty = pdiRequestDetail.getAcceptedQuantity();

        PDIViewDetails pdiViewDetails = new PDIViewDetails();
        Bundle bundle=new Bundle();
        bundle.putString("SCHEDULEDATE",scheduledate);
        bundle.putString("DIVISION",devisionvalue);
        bundle.putString("QUANTITY",quantityvalue);
        bundle.putString("ACCEPTED_QNTY",acceptedQnty);
        bundle.putString("STATUS",statusvalue);
        bundle.putString("CREATEDDATE",createddatevalue);
        bundle.putString("REQUESTNO",requestno);
        bundle.putString("REQUESTTYPE",requesttypevalue);

        pdiViewDetails.setArguments(bundle);
        FragmentManager fm =getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The replace is not added to the back stack, so the back button does not pop back to this
        // list through the fragment manager.
        ft.replace(R.id.content_frame, pdiViewDetails);
        ft.commit();
    }
}
