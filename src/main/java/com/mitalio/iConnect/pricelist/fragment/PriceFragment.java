/*
 * Shows a tabbed price list in two rounds of network calls. When the view is created it fetches
 * the header; if the status passes accepted() and a category list is present, a PricePagerAdapter
 * makes one tab per category and the tab layout is tied to the pager. Each page fetches its own
 * category's prices when the pager creates it and fills a RecyclerView through
 * SchemeRecyclerViewAdapter. All calls run on the io scheduler, deliver on the main thread and are
 * held in one CompositeDisposable, which is cleared when the view is destroyed.
 */
package com.mitalio.iConnect.pricelist.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseFragment;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.databinding.FragmentPriceListTabBinding;
import com.mitalio.iConnect.pricelist.dto.ParentCategory;
import com.mitalio.iConnect.pricelist.dto.PriceData;
import com.mitalio.iConnect.pricelist.dto.PriceListHeaderEntity;
import com.mitalio.iConnect.scheme.adapter.SchemeRecyclerViewAdapter;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** The price list: one tab per parent category of the price-list header, each page the price cards of that category. */
public class PriceFragment extends BaseFragment {

    /**
     * Screen tag passed to ServerConfig with every URL built here, e.g. "PriceFragment.class".
     */
    private static final String SCREEN = PriceFragment.class.getSimpleName() + ".class";

    /**
     * Holds every subscription, the header's and each page's, so onDestroyView can drop them all
     * at once; clear() leaves the container usable if the view is created again.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private FragmentPriceListTabBinding binding;
    private RetrofitInterface apiInterface;
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_price_list_tab, container, false);
        // Built before getPriceListHeader runs, because that request needs it.
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        getPriceListHeader();
        return binding.getRoot();
    }

    /**
     * Shared reply handler: closes the progress dialog, hands the status and the reply token to
     * AppVersionUtility together with the saved "token" pref, and returns true only for the status
     * "200". Any other status, including null, yields false.
     */
    private boolean accepted(String status, String token) {
        dismissProgressDialog();
        new AppVersionUtility(new SharedPrefsManager(mContext).getString("token")).checkAppApiStatus(status, getActivity(), token);
        return "200".equalsIgnoreCase(status);
    }

    /**
     * Error path for every call here: closes the dialog, shows a short "error" toast and prints
     * the stack trace.
     */
    private void failed(Throwable e) {
        dismissProgressDialog();
        Toast.makeText(mContext, "error", Toast.LENGTH_SHORT).show();
        e.printStackTrace();
    }

    private void getPriceListHeader() {
        // With no network nothing is requested and no dialog appears, so the pager gets no adapter
        // and no tabs show.
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        // Opened here and closed in accepted() or failed(), whichever the call reaches.
        showProgressDialog(mContext);
        String url = ServerConfig.newUrl(ServerConfig.getPriceListHeaderURL(), mContext, SCREEN);
        compositeDisposable.add(apiInterface.getPriceListHeader(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((PriceListHeaderEntity header) -> {
                    // accepted() runs first, so the dialog closes even when the list is null. A
                    // failed status or a null list leaves the screen without tabs; an empty list
                    // still installs the adapter, giving zero pages.
                    if (accepted(header.getStatus(), header.getToken()) && header.getParentCategory() != null) {
                        binding.viewPagerTabList.setAdapter(new PricePagerAdapter(header.getParentCategory()));
                        // Called after setAdapter so the tab layout builds its tabs from the
                        // adapter's count and page titles.
                        binding.tabLayoutPrice.setupWithViewPager(binding.viewPagerTabList);
                    }
                }, this::failed));
    }

    /** A page per category: a list of its price cards, fetched when the page is made. */
    private class PricePagerAdapter extends PagerAdapter {

        /**
         * The header's list as given; the count and titles read it live, so it must not change
         * after the adapter is set.
         */
        private final List<ParentCategory> categories;

        PricePagerAdapter(List<ParentCategory> categories) {
            this.categories = categories;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getParentcategoryname();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a new RecyclerView built in code and added to the container before its
            // fetch, so the pager has a view to show while the prices load.
            RecyclerView page = new RecyclerView(mContext);
            page.setLayoutManager(new LinearLayoutManager(mContext));
            container.addView(page);
            // The URL is built from this tab's category id; a tab whose category has id 3 requests
            // that category's data only.
            String url = ServerConfig.newPriceListDataUrl(mContext, SCREEN, categories.get(position).getId());
            // Each time the pager creates this page it sends a new request. The subscription lives
            // in the fragment's shared container, not in the page.
            compositeDisposable.add(apiInterface.getPriceListData(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((PriceData prices) -> {
                        // The lambda keeps the page it was created for, so each reply fills the
                        // right list even when several pages load at once.
                        if (accepted(prices.getStatus(), prices.getToken()) && prices.getPriceListData() != null) {
                            page.setAdapter(new SchemeRecyclerViewAdapter(getActivity(), prices.getPriceListData()));
                        }
                    }, PriceFragment.this::failed));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes only the view; a request still in flight for it keeps running.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    @Override
    public Bundle onSaveInstance(Bundle bundle) {
        // No state is kept, so a recreated view fetches everything again in onCreateView.
        return null;
    }

    @Override
    public void onViewRestore(Bundle bundle) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending replies so none of them touches the binding or pages of a destroyed view.
        compositeDisposable.clear();
    }
}
