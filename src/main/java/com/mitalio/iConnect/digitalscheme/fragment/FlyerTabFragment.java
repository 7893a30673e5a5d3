/*
 * Shows scheme flyers as tabs over a ViewPager, with tab titles and footer labels parsed by hand
 * from a raw JSON response. onAttach saves the context, onViewCreated finds the views and starts
 * getSchemeFlyerLabelApi, and its onNext fills titles and footer, then runs initViews to attach a
 * FlyerViewPagerAdapter and the tab strip, then setupTab to give each tab a styled custom view.
 * Selecting a tab goes through onTabSelected to updateTab, which restyles the tabs and records the
 * new position. hitBottomNavigationApi and setBottomNavigationData build a bottom menu from server
 * data with downloaded icons, falling back to four fixed icons. The action bar is hidden while
 * resumed and shown again on stop.
 */
package com.mitalio.iConnect.digitalscheme.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.tabs.TabLayout;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseFragment;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.digitalscheme.activities.SchemeFlyerTabActivity;
import com.mitalio.iConnect.digitalscheme.adapter.FlyerViewPagerAdapter;
import com.mitalio.iConnect.home.fragments.HomePageFragment;
import com.mitalio.iConnect.home.model.BottomMenuBaseResponse;
import com.mitalio.iConnect.home.model.BottomNavigationEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment showing the scheme flyers in tabs.
 */
public class FlyerTabFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set in onAttach; every network, prefs, inflation and toast call here uses it instead of
     * getContext.
     */
    private Context mContext;

    private String mParam1;
    private String mParam2;
    private RetrofitInterface apiInterface;
    private TabLayout mTabTopLayoutScheme;
    private ViewPager mViewPagerTopSchemeTab;
    /**
     * Tab labels from the response header, or a single "No Data" entry when header parsing fails;
     * setupTab reads it by tab index, so it must have at least as many entries as there are tabs.
     */
    private String[] titles;
    /**
     * Footer labels passed to the pager adapter along with titles.
     */
    private String[] footer;
    /**
     * Index of the selected tab, starting at 0; updateTab changes it, and initViews and setupTab
     * use it for the initial page and highlight.
     */
    private int position = 0;
    /**
     * Holds both requests' subscriptions; onDestroyView clears it, which cancels them but keeps
     * the container usable if the view is created again.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    public BottomNavigationView mBottomNavigationView;
    /**
     * Bottom menu entries from the server, read by setBottomNavigationData.
     */
    private List<BottomNavigationEntity> bottomMenuList;
    private SharedPrefsManager sharedPrefsManager;
    private String fragmentTag = "";
    public FlyerTabFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FlyerTabFragment.
     */
    public static FlyerTabFragment newInstance(String param1, String param2) {
        FlyerTabFragment fragment = new FlyerTabFragment();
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

    /**
     * Hides the host's action bar while this fragment is resumed; onStop shows it again. The cast
     * requires an AppCompatActivity host with a support action bar.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; view lookup and the request happen in onViewCreated.
        return inflater.inflate(R.layout.fragment_flyer_tab, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The client must exist before getSchemeFlyerLabelApi subscribes through it below.
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        mTabTopLayoutScheme = view.findViewById(R.id.tabLayoutScheme);
        mViewPagerTopSchemeTab = view.findViewById(R.id.viewPagerSchemeTab);
        mBottomNavigationView = view.findViewById(R.id.bottomNavigation);
        // The back arrow is handled in onClick.
        view.findViewById(R.id.ivbackScheme).setOnClickListener(this);
        sharedPrefsManager = new SharedPrefsManager(mContext);
        if (CommonUtility.isNetworkAvailable(mContext)) {
            getSchemeFlyerLabelApi();
        }
    }

    private void getSchemeFlyerLabelApi() {
        // Also checks the network itself, so calling it directly while offline does nothing.
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }

        // The flyer label URL goes to ServerConfig.newUrl with a screen identifier made of
        // SchemeFlyerTabActivity's simple name plus ".class".
        String url = ServerConfig.newUrl(ServerConfig.getSchemeFlyerLabelURL(), mContext, SchemeFlyerTabActivity.class.getSimpleName() + ".class");
        showProgressDialog(mContext);
        // The response is taken as a raw ResponseBody and parsed with org.json in onNext rather
        // than mapped to a DTO.
        apiInterface.getSchemeFlyerLabelData(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Dismissed before parsing so the dialog closes even when parsing fails.
                        dismissProgressDialog();
                        try {
                            // An OkHttp ResponseBody can be read only once, so the text is kept in
                            // this string.
                            String responseString = responseBody.string();
                            JSONObject jsonObject = new JSONObject(responseString);
                            // A missing "Status" or "data" key throws a JSONException that the
                            // outer catch swallows, and then no pager or tabs are set up.
                            String status = jsonObject.getString("Status");
                            JSONObject data = jsonObject.getJSONObject("data");
                            // The inner try means any header problem, such as a missing key or a
                            // wrong shape, replaces titles with a single "No Data" entry, so the
                            // pager still gets one page.
                            try {

                                JSONArray headerJsonArray = data.getJSONArray("header");
                                // An empty header array leaves titles as they were, null on the
                                // first load, so initViews is skipped below.
                                if (headerJsonArray != null && headerJsonArray.length() > 0) {
                                    // The header is expected to be an array whose first element is
                                    // itself an array of objects; for example
                                    // [[{"Title":"A","bg_img_url":"x"},{"Title":"B","bg_img_url":"y"}]]
                                    // gives titles ["A","B"]. Each object also needs bg_img_url,
                                    // or getString throws and the "No Data" fallback applies.
                                    JSONArray jsonArray1 = (JSONArray) headerJsonArray.get(0);
                                    titles = new String[jsonArray1.length()];
                                    for (int i = 0; i < jsonArray1.length(); i++) {
                                        JSONObject jsonObject2 = jsonArray1.getJSONObject(i);
                                        String title = jsonObject2.getString("Title");
                                        String bg_img_url = jsonObject2.getString("bg_img_url");
                                        titles[i] = title;
                                    }
                                }
                            } catch (Exception e) {
                                e.getMessage();
                                titles = new String[1];
                                titles[0] = "No Data";
                            }

                            // Footer parsing expects the same shape but sits outside the inner
                            // try, so a missing or malformed footer jumps to the outer catch and
                            // skips both initViews and setupTab.
                            JSONArray footerJsonArray = data.getJSONArray("footer");
                            if (footerJsonArray != null && footerJsonArray.length() > 0) {
                                JSONArray jsonArray1 = (JSONArray) footerJsonArray.get(0);
                                footer = new String[jsonArray1.length()];
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(i);
                                    String title = jsonObject2.getString("Title");
                                    String bg_img_url = jsonObject2.getString("bg_img_url");
                                    footer[i] = title;
                                }
                            }

                            // The pager is built only when there is at least one title, either
                            // real or the "No Data" placeholder.
                            if (titles != null && titles.length > 0) {
                                initViews();
                            }

                            // Runs after initViews so that the tabs created by setupWithViewPager
                            // exist; if initViews was skipped the tab count is 0 on a first load
                            // and the loop does nothing.
                            setupTab(position);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        Toast.makeText(mContext, "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();


                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("SchemeFlyer", "onComplete");

                    }
                });

    }

    private void initViews() {
        // Both branches attach the same adapter and listener; the "No Data" case also hides the
        // tab strip so the single placeholder page shows without a tab.
        if (titles[0].equalsIgnoreCase("No Data")) {
            mViewPagerTopSchemeTab.setAdapter(new FlyerViewPagerAdapter(getChildFragmentManager(), titles, footer));
            // setupWithViewPager creates one tab per adapter page, and setupTab later reads titles
            // at those tab positions.
            mTabTopLayoutScheme.setupWithViewPager(mViewPagerTopSchemeTab);
            mTabTopLayoutScheme.addOnTabSelectedListener(this);
            // Opens the pager on the remembered position, 0 unless updateTab has changed it.
            mViewPagerTopSchemeTab.setCurrentItem(position);
            mTabTopLayoutScheme.setVisibility(View.GONE);
        } else {
            mViewPagerTopSchemeTab.setAdapter(new FlyerViewPagerAdapter(getChildFragmentManager(), titles, footer));
            mTabTopLayoutScheme.setupWithViewPager(mViewPagerTopSchemeTab);
            mTabTopLayoutScheme.addOnTabSelectedListener(this);
            mViewPagerTopSchemeTab.setCurrentItem(position);
        }
    }


    /**
     * Sets up the custom tab views and highlights the selected one.
     *
     * @param position index of the selected tab
     */
    private void setupTab(int position) {
        // Each tab gets a freshly inflated custom view. The tab at position gets scheme_menu_color
        // text and the rest gray_black, while both branches use the same light_gray background.
        int totalTabs = mTabTopLayoutScheme.getTabCount();
        for (int i = 0; i < totalTabs; i++) {
            TabLayout.Tab tab = mTabTopLayoutScheme.getTabAt(i);

            // Inflated with no parent, so the root's layout params from XML are not applied.
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.custom_gallery_tab, null, false);
            // The inner view with id relativeLayout, not the inflated root, becomes the tab's
            // custom view; updateTab relies on that.
            RelativeLayout relativeLayout = view.findViewById(R.id.relativeLayout);
            TextView txtTab = view.findViewById(R.id.textView);
            // Throws if there are more tabs than titles, and the outer catch in onNext then
            // swallows it.
            txtTab.setText(titles[i]);

            if (position == i) {
                txtTab.setTextColor(getResources().getColor(R.color.scheme_menu_color));
                relativeLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
            } else {
                txtTab.setTextColor(getResources().getColor(R.color.gray_black));
                relativeLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
            }

            tab.setCustomView(relativeLayout);
        }
    }


    /**
     * Restyles the existing custom views instead of inflating new ones and skips tabs that have
     * none. Storing currentPosition lets a later initViews or setupTab reopen the same tab.
     */
    private void updateTab(int currentPosition) {
        int totalTabs = mTabTopLayoutScheme.getTabCount();
        for (int i = 0; i < totalTabs; i++) {
            TabLayout.Tab tab = mTabTopLayoutScheme.getTabAt(i);
            RelativeLayout tabCustomView = (RelativeLayout) tab.getCustomView();
            if (tabCustomView != null) {
                // findViewById also checks the view it is called on, so layout resolves to the
                // custom view itself, whose id is relativeLayout.
                TextView txtTab = tabCustomView.findViewById(R.id.textView);
                RelativeLayout layout = tabCustomView.findViewById(R.id.relativeLayout);

                if (currentPosition == i) {
                    txtTab.setTextColor(getResources().getColor(R.color.scheme_menu_color));
                    layout.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
                } else {
                    txtTab.setTextColor(getResources().getColor(R.color.gray_black));
                    layout.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
                }
            }
        }
        position = currentPosition;
    }

    /**
     * Requests the bottom menu without a progress dialog. On status "200" it stores a non-empty
     * token, keeps the list, and builds the menu; on error it adds four fixed icons.
     */
    private void hitBottomNavigationApi() {

        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }

        // The screen identifier here is HomePageFragment's simple name with no ".class" suffix.
        String url = ServerConfig.newCustomerBottomMenuUrl(String.format(ServerConfig.getCustomerBottomMenuUrl()), mContext, HomePageFragment.class.getSimpleName());
        apiInterface.callBottomMenuData(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BottomMenuBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BottomMenuBaseResponse bottomMenuBaseResponse) {
                        // Check the API status reported for the app
                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        appVersionUtility.checkAppApiStatus(bottomMenuBaseResponse.getStatus(), mContext, bottomMenuBaseResponse.getToken());

                        if (bottomMenuBaseResponse.getStatus().equalsIgnoreCase("200")) {
                            // The saved token is replaced only when the response carries a
                            // non-empty one, whereas DigitalSchemeFragment stores it
                            // unconditionally.
                            if (bottomMenuBaseResponse.getToken() != null && !bottomMenuBaseResponse.getToken().isEmpty()) {
                                SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
                                sharedPrefsManager.remove("token");
                                sharedPrefsManager.putString("token", bottomMenuBaseResponse.getToken());
                            }

                            // Stored even when null or empty, but the menu is built only for a
                            // non-empty list.
                            bottomMenuList = bottomMenuBaseResponse.getBottomMenuData();

                            if (bottomMenuBaseResponse.getBottomMenuData() != null && bottomMenuBaseResponse.getBottomMenuData().size() > 0) {
                                setBottomNavigationData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        try {
                            // Fallback menu: four unlabeled items with ids 0 to 3 and fixed icons,
                            // non-checkable. Any exception while adding them is caught so onError
                            // cannot crash.
                            Menu menu = mBottomNavigationView.getMenu();
                            mBottomNavigationView.getMenu().setGroupCheckable(0, false, false);
                            mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
                            menu.add(0, 0, 0, "").setIcon(R.drawable.catalog);
                            menu.add(0, 1, 0, "").setIcon(R.drawable.price);
                            menu.add(0, 2, 0, "").setIcon(R.drawable.scheme);
                            menu.add(0, 3, 0, "").setIcon(R.drawable.connect);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("BottomMenuData", "onComplete");

                    }
                });

    }

    /**
     * Each entry with a non-empty image URL starts its own AsyncTask that downloads the icon off
     * the main thread and adds the menu item in onPostExecute, so items appear as their downloads
     * finish. Entries with a null or empty image get no item.
     */
    private void setBottomNavigationData() {
        Menu menu = mBottomNavigationView.getMenu();
        if (bottomMenuList != null && bottomMenuList.size() > 0) {
            for (int i = 0; i < bottomMenuList.size(); i++) {
                final String moduleName = bottomMenuList.get(i).getModuleName();
                final String moduleImage = bottomMenuList.get(i).getModuleImage();
                if (moduleImage != null && !moduleImage.isEmpty()) {
                    // A copy of i that the anonymous task can capture; it becomes the menu item
                    // id.
                    final int itemIndex = i;
                    new AsyncTask<String, Integer, Drawable>() {
                        @Override
                        protected Drawable doInBackground(String... params) {
                            Bitmap bmp = null;
                            try {
                                URL url = new URL(moduleImage);
                                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                connection.connect();
                                InputStream input = connection.getInputStream();
                                bmp = BitmapFactory.decodeStream(input);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // On an IOException, bmp stays null and a BitmapDrawable wrapping null
                            // is still returned.
                            return new BitmapDrawable(mContext.getResources(), bmp);
                        }

                        @Override
                        protected void onPostExecute(Drawable result) {
                            try {
                                if (result != null) {
                                    // The item id is the entry's list index and its title is the
                                    // module name, all in group 0 with order 0.
                                    menu.add(0, itemIndex, 0, moduleName).setIcon(result);
                                    menu.setGroupCheckable(0, false, true);
                                } else {
                                    // Adds the same four fixed, unlabeled icons as the error path
                                    // of hitBottomNavigationApi.
                                    mBottomNavigationView.getMenu().setGroupCheckable(0, false, true);
                                    mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);

                                    menu.add(0, 0, 0, "").setIcon(R.drawable.catalog);
                                    menu.add(0, 1, 0, "").setIcon(R.drawable.price);
                                    menu.add(0, 2, 0, "").setIcon(R.drawable.scheme);
                                    menu.add(0, 3, 0, "").setIcon(R.drawable.connect);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.execute();
                }
            }

        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Restyles the tabs first, then moves the pager to the tapped tab.
        updateTab(tab.getPosition());
        mViewPagerTopSchemeTab.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivbackScheme:
                // Goes back by replacing content_frame with a new DigitalSchemeFragment and adding
                // the transaction to the back stack.
                getFragmentManager().beginTransaction().replace(R.id.content_frame, DigitalSchemeFragment.newInstance("", "")).addToBackStack(null).commit();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear rather than dispose keeps the container usable for requests made after the view is
        // recreated.
        compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Bundle onSaveInstance(Bundle outState) {
        // Nothing is saved for BaseFragment; this returns null and onViewRestore does nothing.
        return null;
    }

    @Override
    public void onViewRestore(Bundle savedState) {

    }
}
