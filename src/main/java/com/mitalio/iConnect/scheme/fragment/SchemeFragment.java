/*
 * Shows a vertical list of scheme cards fetched from the server. The request starts in
 * onCreateView when the network is available. It runs on an io thread and delivers on the main
 * thread, where a "200" status stores the returned token and passes the card list to
 * SchemeRecyclerViewAdapter. The subscription is kept in compositeDisposable and cleared in
 * onDestroyView, so a response that arrives after the view is gone is dropped. onAttach sets the
 * context field, which onCreateView then uses.
 */
package com.mitalio.iConnect.scheme.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseFragment;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.home.dtos.HomeCardDto;
import com.mitalio.iConnect.scheme.adapter.SchemeRecyclerViewAdapter;
import com.mitalio.iConnect.scheme.dto.SchemeData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SchemeFragment extends BaseFragment  {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * clear(), unlike dispose(), keeps this container usable, so a recreated view can add a new
     * subscription to it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private SharedPrefsManager sharedPrefsManager;

    private RecyclerView mRecyclerScheme;
    private SchemeRecyclerViewAdapter adapter;
    /**
     * Set in onAttach, which runs before onCreateView reads it for the network check.
     */
    private Context context;
    private RetrofitInterface apiInterface;
    private SchemeData schemeData;

    public SchemeFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments Bundle, so a fragment recreated by the system still has
     * them.
     */
    public static SchemeFragment newInstance(String param1, String param2) {
        SchemeFragment fragment = new SchemeFragment();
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built on every onCreateView, before getSchemePageData uses it.
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        if (CommonUtility.isNetworkAvailable(context)) {
            // The fetch starts before the layout is inflated. Its result reaches mRecyclerScheme
            // only because observeOn(mainThread) posts it after onViewCreated has run in the same
            // main-thread pass. With no network, nothing loads and nothing retries.
            getSchemePageData();
        }
        return inflater.inflate(R.layout.fragment_scheme, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerScheme = view.findViewById(R.id.recyclerView_scheme);
        // Created here and read in onNext, which runs later on the main thread.
        sharedPrefsManager = new SharedPrefsManager(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    @Override
    public void onViewRestore(Bundle bundle) {
    }

    @Override
    public Bundle onSaveInstance(Bundle bundle) {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the pending request, so onNext cannot touch a destroyed view.
        compositeDisposable.clear();
        dismissProgressDialog(); // the cleared call can no longer dismiss it
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void getSchemePageData() {
        // Returns before the progress dialog is shown, so a call without network leaves no dialog
        // on screen.
        if (!CommonUtility.isNetworkAvailable(context)) return;
        String url = ServerConfig.newUrl(ServerConfig.getSchemePageDataUrl(), context, SchemeFragment.class.getSimpleName() + ".class");
        // Dismissed in onNext or onError, or in onDestroyView if the view goes away first.
        showProgressDialog(getContext());
        apiInterface.getSchemeData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SchemeData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registered at once, so onDestroyView can cancel the request before any
                        // response arrives.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull SchemeData homeData) {
                        dismissProgressDialog();
                        // Runs for every status, before the "200" branch, with both the stored
                        // token and the token from the response.
                        new AppVersionUtility(sharedPrefsManager.getString("token")).checkAppApiStatus(homeData.getStatus(), getActivity(), homeData.getToken());
                        if (homeData.getStatus().equalsIgnoreCase("200")) {
                            SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(getActivity());
                            // Removing and then writing replaces the stored token with the one
                            // from this response.
                            sharedPrefsManager.remove("token");
                            sharedPrefsManager.putString("token", homeData.getToken());
                            List<HomeCardDto> dynamicHomePage = homeData.getDynamicHomePage();
                            // A null or empty list leaves the RecyclerView without an adapter, so
                            // the screen stays blank.
                            if (dynamicHomePage != null && dynamicHomePage.size() > 0) {
                                // Each successful response builds a new adapter and layout manager
                                // rather than updating the old ones.
                                adapter = new SchemeRecyclerViewAdapter(getContext(), dynamicHomePage);
                                mRecyclerScheme.setLayoutManager(new LinearLayoutManager(getContext()));
                                mRecyclerScheme.setAdapter(adapter);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgressDialog();
                        // After an error, onComplete is not called, so this is the last callback
                        // for the request.
                        Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Only logs; the list was already set up in onNext.
                        CommonUtility.printLog("HomeData", "onComplete");
                    }
                });
    }

}
