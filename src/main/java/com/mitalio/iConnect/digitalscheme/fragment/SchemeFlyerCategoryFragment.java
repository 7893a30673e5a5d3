/*
 * Fetches the scheme flyer list for one header and footer pair and shows it in a list. Tapping an
 * item opens a popup that downloads and shows the flyer image. getSchemeCategoryListApi builds the
 * request from the argument values read in onCreate and runs it on an io thread. The result comes
 * back on the main thread, where the stored token is replaced and a new SchemeListAdapter is set.
 * The adapter calls onItemCLicked with a combined url and name string, which feeds the dialog and
 * the GetImageFromUrl task. The request runs when the view is created and again whenever the
 * fragment becomes menu-visible.
 */
package com.mitalio.iConnect.digitalscheme.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.dto.ProductCatalog;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseFragment;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.databinding.FragmentSchemeFlyerCategoryBinding;
import com.mitalio.iConnect.digitalscheme.adapter.SchemeListAdapter;
import com.mitalio.iConnect.digitalscheme.dto.SchemeCategoryDto;
import com.mitalio.iConnect.digitalscheme.dto.SchemeFlyerBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.schemeFlyerDataDto;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URL;
import java.util.List;

public class SchemeFlyerCategoryFragment extends BaseFragment implements OnRecyclerViewItemClickListener, View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Both come from the argument bundle and are passed unchanged into
     * ServerConfig.newSchemeFlyerUrl when the request url is built.
     */
    private String header;
    private String footer;
    private RetrofitInterface apiInterface;
    private Context mContext;
    private FragmentSchemeFlyerCategoryBinding fragmentSchemeFlyerCategoryBinding;
    private List<SchemeCategoryDto> mDigitalSchemeList;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Holds every request subscription so onDestroyView can dispose them together; clear, unlike
     * dispose, leaves it usable for requests made after the view is recreated.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * Puts both strings into the argument bundle so they survive re-creation by the framework;
     * onCreate reads them back under the same keys.
     */
    public static SchemeFlyerCategoryFragment newInstance(String param1, String param2) {
        SchemeFlyerCategoryFragment fragment = new SchemeFlyerCategoryFragment();
        Bundle args = new Bundle();

        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, header and footer stay null and are still passed into the url.
        if (getArguments() != null) {
            header = getArguments().getString(ARG_PARAM1);
            footer = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentSchemeFlyerCategoryBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_scheme_flyer_category, container, false);
        // apiInterface must be set before getSchemeCategoryListApi runs below, because the request
        // is sent through it.
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);

        sharedPrefsManager = new SharedPrefsManager(getActivity());

        getSchemeCategoryListApi();

        return fragmentSchemeFlyerCategoryBinding.getRoot();
    }

    /**
     * Sends the flyer request and hands a non-empty result to setSchemeListAdapter. Offline it
     * returns before the progress dialog is shown, so no dialog is left open and no message
     * appears.
     */
    private void getSchemeCategoryListApi() {

        if (!CommonUtility.isNetworkAvailable(getContext())) {
            return;
        }

        String url = ServerConfig.newSchemeFlyerUrl(String.format(ServerConfig.getSchemeFlyerURL()), getContext(), SchemeFlyerCategoryFragment.class.getSimpleName() + ".class",header,footer);
        // Closed again in onNext or in onError, whichever the stream reaches.
        showProgressDialog(getContext());

        apiInterface.newSchemeFlyerlData(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SchemeFlyerBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroyView can dispose a request still in flight
                        // and its callbacks do not touch the removed view.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(SchemeFlyerBaseResponse schemeFlyerBaseResponse) {
                        dismissProgressDialog();
                        try {


                            // Passes the response status and token to AppVersionUtility along with
                            // the token stored before this response, so the check runs before the
                            // stored token is replaced below.
                            new AppVersionUtility(sharedPrefsManager.getString("token")).checkAppApiStatus(schemeFlyerBaseResponse.getStatus(), getActivity(), schemeFlyerBaseResponse.getToken());

                            // The status is a string compared ignoring case; any other value only
                            // shows a toast and leaves the list as it was.
                            if (schemeFlyerBaseResponse.getStatus().equalsIgnoreCase("200")) {
                                // A local SharedPrefsManager on mContext shadows the field here;
                                // it swaps the stored token for the one in this response.
                                SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
                                sharedPrefsManager.remove("token");
                                sharedPrefsManager.putString("token", schemeFlyerBaseResponse.getToken());

                                List<schemeFlyerDataDto> schemeFlyerData = schemeFlyerBaseResponse.getSchemeFlyerData();
                                // A null or empty list sets no adapter, so the list keeps showing
                                // whatever flyers it had before.
                                if(schemeFlyerData!=null && schemeFlyerData.size()>0)
                                {
                                    setSchemeListAdapter(schemeFlyerData);
                                }


                            } else {
                                Toast.makeText(getContext(), "No Data found", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("flyerData", "onComplete");

                    }
                });


    }


    /**
     * Builds a fresh adapter on every call and swaps it in, so a refresh replaces the old rows
     * instead of merging with them. This fragment is passed in as the click listener.
     */
    private void setSchemeListAdapter(List<schemeFlyerDataDto> schemeFlyerData) {
        SchemeListAdapter mAdapter = new SchemeListAdapter(mContext, schemeFlyerData, this);
        mAdapter.notifyDataSetChanged();
        fragmentSchemeFlyerCategoryBinding.schemeList.setAdapter(mAdapter);
    }

    @Override
    public void onItemCLicked(View view, int position) {

    }

    @Override
    public void onItemCLicked(View view, int position, String jsonUrl) {
        // jsonUrl holds the image url and the scheme name joined by '&'
        String[] separated = jsonUrl.split("&");
        // The split happens at every '&'. For example, "a.jpg&Summer" gives imgUrl "a.jpg" and
        // schemeName "Summer". Index 1 exists only when jsonUrl contains an '&'.
        String imgUrl = separated[0];
        String schemeName = separated[1];

        if (imgUrl != null && !imgUrl.isEmpty()) {

            try {

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);

                View alertLayout = getLayoutInflater().inflate(R.layout.alert_dialog_with_imageview, null);
                final TextView tvPopupSchemeName = alertLayout.findViewById(R.id.tvPopupSchemeName);
                final ImageView tvPopupClose = alertLayout.findViewById(R.id.tvPopupClose);
                final SubsamplingScaleImageView ivPopupImage = alertLayout.findViewById(R.id.ivPopupImage);

                dialogBuilder.setView(alertLayout);
                // Not cancelable, so back presses and outside taps leave it open; only the close
                // icon's listener dismisses it.
                dialogBuilder.setCancelable(false);

                final AlertDialog dialog = dialogBuilder.create();
                dialog.show();

                tvPopupClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                tvPopupSchemeName.setText(""+schemeName);

                // The dialog is already showing; the image is set into it later, when the download
                // finishes.
                new GetImageFromUrl(ivPopupImage).execute(imgUrl);

            } catch (Exception e) {
                e.getMessage();
            }
        }


    }


    @Override
    public void onItemCLicked_filter(View view, int position, String jsonUrl, List<ProductCatalog> product) {

    }

    @Override
    public Bundle onSaveInstance(Bundle bundle) {
        return null;
    }

    @Override
    public void onViewRestore(Bundle bundle) {

    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    /**
     * Downloads one image off the main thread and shows it in the popup's zoomable view. The
     * progress dialog opened in the constructor is closed in onPostExecute; being an inner class
     * lets it call the fragment's dialog methods.
     */
    public class GetImageFromUrl extends AsyncTask<String, Void, Bitmap> {

        SubsamplingScaleImageView imageView;

        public GetImageFromUrl(SubsamplingScaleImageView imageView) {
            this.imageView = imageView;
            showProgressDialog(getContext());
        }

        @Override
        protected Bitmap doInBackground(String... urls) {

            // Only the first url passed to execute is used.
            String url = urls[0];
            Bitmap icon = null;
            try {
                URL imageUrl = new URL(url);
                // decodeStream returns null when the bytes cannot be decoded, and an IOException
                // also leaves icon null, so both failures reach onPostExecute as null.
                icon = BitmapFactory.decodeStream(imageUrl.openStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return icon;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            dismissProgressDialog();
            // a failed download leaves the popup image empty
            if (bitmap != null) {
                imageView.setImage(ImageSource.bitmap(bitmap));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.clear();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Runs the request each time the fragment is made menu-visible, as a pager does for the
        // page it shows. This comes on top of the call from onCreateView.
        if (menuVisible) {
            getSchemeCategoryListApi();
        }
        super.setMenuVisibility(menuVisible);
    }
}
