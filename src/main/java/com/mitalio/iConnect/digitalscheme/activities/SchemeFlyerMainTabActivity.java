/*
 * Fetches scheme flyer labels from the server and turns them into a row of TabHost tabs. Each tab
 * shows a SchemeFlyerTabFragment built from that tab's header and the footer labels. onCreate
 * starts the request only when the network is available, and shows a progress dialog that both the
 * onNext and onError callbacks dismiss. onNext parses the JSON into titles and footer and then
 * calls initViews, which reads both arrays. A parse failure outside the header block shows an
 * "error" toast and leaves the screen without tabs.
 */
package com.mitalio.iConnect.digitalscheme.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.Toast;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseActivity;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.digitalscheme.fragment.SchemeFlyerTabFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class SchemeFlyerMainTabActivity extends BaseActivity {

    private TabHost tabHost;
    /**
     * Tab labels taken from the header Titles, or the single entry "No Data" when header parsing
     * throws.
     */
    private String[] titles;
    /**
     * Labels taken from the footer Titles; this stays null when the footer array is empty.
     */
    private String[] footer;
    TabHost.TabSpec spec;

    Intent intent;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Index of the tab to select after the tabs are built; nothing here changes it from 0.
     */
    private int position=0;
    private RetrofitInterface apiInterface;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheme_flyer_main_tab);
        sharedPrefsManager = new SharedPrefsManager(this);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        tabHost = findViewById(android.R.id.tabhost);

        // Offline, nothing is requested and no message is shown, so the TabHost stays empty.
        if(CommonUtility.isNetworkAvailable(this)) {
            getSchemeFlyerLabelApi();
        }

    }

    private void getSchemeFlyerLabelApi() {
        if (CommonUtility.isNetworkAvailable(this)) {

            String action = ServerConfig.getSchemeFlyerLabelURL();
            String mainurl = ServerConfig.newUrl(action, this, SchemeFlyerMainTabActivity.class.getSimpleName()+".class");
            // Dismissed in onNext and onError, but not in onComplete.
            showProgressDialog(this);
            apiInterface.getSchemeFlyerLabelData(mainurl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {

                            dismissProgressDialog();
                            try {

                                // string() consumes the response body, so it is read only once.
                                String jsonString = responseBody.string();
                                JSONObject jsonObject = new JSONObject(jsonString);
                                String status = jsonObject.getString("Status");

                                // The expected shape is data holding "header" and "footer" arrays,
                                // each of whose first element is an array of objects with "Title"
                                // and "bg_img_url". Only Title is kept.
                                JSONObject data = jsonObject.getJSONObject("data");

                                // Header parsing has its own catch, so a missing or malformed
                                // header produces one "No Data" tab instead of aborting. Each
                                // object needs both keys, because getString throws on a missing
                                // key; an item without bg_img_url therefore turns the whole header
                                // into "No Data".
                                try{
                                    JSONArray jsonHeaderArray = data.getJSONArray("header");

                                if (jsonHeaderArray != null && jsonHeaderArray.length()>0) {

                                    JSONArray jsonArray1 = (JSONArray) jsonHeaderArray.get(0);

                                    String[] headerListArray = new String[jsonArray1.length()];


                                    int size = 0;
                                    for (size = 0; size < jsonArray1.length(); size++) {

                                        JSONObject jsonObject2 = jsonArray1.getJSONObject(size);
                                        String headerList = jsonObject2.getString("Title");
                                        String headerListUrl = jsonObject2.getString("bg_img_url");
                                        headerListArray[size] = headerList;

                                    }

                                    titles = headerListArray;

                            }
                                }catch (Exception e)
                                {

                                    String[] headerListArray = new String[1];
                                    headerListArray[0]="No Data";

                                    titles =headerListArray;
                                }

                                JSONArray jsonFooterArray = data.getJSONArray("footer");

                                // Unlike the header, a footer failure throws into the outer catch,
                                // which shows the toast and skips initViews.
                                if (jsonFooterArray != null && jsonFooterArray.length()>0) {

                                    JSONArray jsonArray1 = (JSONArray) jsonFooterArray.get(0);

                                    String[] footerListArray = new String[jsonArray1.length()];


                                    int size = 0;
                                    for (size = 0; size < jsonArray1.length(); size++) {

                                        JSONObject jsonObject2 = jsonArray1.getJSONObject(size);
                                        String headerList = jsonObject2.getString("Title");
                                        String headerListUrl = jsonObject2.getString("bg_img_url");
                                        footerListArray[size] = headerList;

                                    }

                                    footer = footerListArray;

                                }



                                // An empty header array leaves titles null, so no tabs are built.
                                if(titles!=null && titles.length>0)
                                {
                                    initViews();
                                }

                            }catch (Exception o)
                            {
                                Toast.makeText(SchemeFlyerMainTabActivity.this, "error", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDialog();
                            Toast.makeText(SchemeFlyerMainTabActivity.this, "error", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();

                        }
                        @Override
                        public void onComplete() {

                            CommonUtility.printLog("SchemeFlyer", "onComplete");
                        }

                    });

        }
    }
    /** One tab per header; the chosen one shows that header's flyers by footer in the container below the tabs. */
    private void initViews() {
        // setup() must be called before tabs are added to a TabHost that was found with
        // findViewById.
        tabHost.setup();
        // Registered before any tab is added, so when addTab auto-selects the first tab its
        // fragment is loaded. Each change replaces the container with a new fragment for the tab
        // tag, which is the title.
        tabHost.setOnTabChangedListener(header -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.flyerMainContent, new SchemeFlyerTabFragment(header, footer)).commit());
        for (String title : titles) {
            // The tag and the indicator are both the title. The tab's own content is an empty
            // View, because the flyers are shown in flyerMainContent.
            spec = tabHost.newTabSpec(title).setIndicator(title).setContent(tag -> new View(this));
            tabHost.addTab(spec);
        }
        // With position at 0, this keeps the tab already selected by the first addTab.
        tabHost.setCurrentTab(position);
    }
}
