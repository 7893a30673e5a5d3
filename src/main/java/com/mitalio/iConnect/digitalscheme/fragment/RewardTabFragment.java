/*
 * Hosts three reward pages in a ViewPager linked to a TabLayout whose tabs use a custom layout.
 * When network is available at view creation, initViews sets the pager adapter and tabs, then
 * setupTab inflates the custom tab views and colours the selected one. Selecting a tab recolours
 * the tabs through updateTab and sends a local broadcast so the matching page refetches its data.
 * The action bar is hidden while this screen is resumed and shown again on stop, and the back icon
 * replaces this screen with DigitalSchemeFragment.
 */
package com.mitalio.iConnect.digitalscheme.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.base_config.BaseFragment;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.databinding.FragmentRewardTabBinding;
import com.mitalio.iConnect.digitalscheme.adapter.RewardsViewPager;
import com.mitalio.iConnect.home.model.BottomNavigationEntity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class RewardTabFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private FragmentRewardTabBinding fragmentRewardTabBinding;
    /**
     * Index of the selected tab, starting at 0. updateTab updates it, and initViews and setupTab
     * use it for the first selection.
     */
    private int position = 0;
    private Context mContext;
    private RetrofitInterface apiInterface;
    private SharedPrefsManager sharedPrefsManager;
    public BottomNavigationView mBottomNavigationView;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private List<BottomNavigationEntity> bottomMenuList;
    private String fragmentTag = "";
    /**
     * titles and categoryId are parallel arrays indexed by tab position. They stay null until
     * initViews runs.
     */
    private String[] titles;
    private int[] categoryId;

    public static RewardTabFragment newInstance(String param1, String param2) {
        RewardTabFragment fragment = new RewardTabFragment();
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
        fragmentRewardTabBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reward_tab, container, false);
        fragmentRewardTabBinding.ivbackCouponReward.setOnClickListener(this);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);

        sharedPrefsManager = new SharedPrefsManager(getContext());
        // When offline, neither the pager adapter nor the tabs are set up. setupTab depends on
        // initViews having filled titles and created the tabs, so the order matters.
        if (CommonUtility.isNetworkAvailable(getContext())) {
            initViews();
            setupTab(position);
        }

        return fragmentRewardTabBinding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        // setupTab reads titles[i] for each tab, so each array needs at least as many entries as
        // the adapter makes tabs.
        titles = new String[3];
        categoryId = new int[3];

        titles[0] = "REDEEM GIFT";
        titles[1] = "COUPONS HISTORY";
        titles[2] = "UNSCRATCHED COUPONS";
        categoryId[0] = 1;
        categoryId[1] = 2;
        categoryId[2] = 3;

        // The child fragment manager nests the pages inside this fragment's lifecycle.
        fragmentRewardTabBinding.viewPagerRewardTab.setAdapter(new RewardsViewPager(getChildFragmentManager(), titles, categoryId));
        // This creates the tabs from the adapter, so it must run before setupTab, which loops over
        // getTabCount.
        fragmentRewardTabBinding.tabLayoutReward.setupWithViewPager(fragmentRewardTabBinding.viewPagerRewardTab);
        fragmentRewardTabBinding.tabLayoutReward.addOnTabSelectedListener(this);
        // Selecting the stored position here sets the page only; the custom tab colours come from
        // setupTab afterwards.
        fragmentRewardTabBinding.viewPagerRewardTab.setCurrentItem(position);
    }

    private void setupTab(int position) {
        int tabCount = fragmentRewardTabBinding.tabLayoutReward.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = fragmentRewardTabBinding.tabLayoutReward.getTabAt(i);
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            // Inflated with no parent, so the tab can adopt the view through setCustomView.
            RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.custom_gallery_tab, null, false);
            RelativeLayout background = relativeLayout.findViewById(R.id.relativeLayout);
            TextView textView = relativeLayout.findViewById(R.id.textView);
            textView.setText(titles[i]);
            // The selected tab gets scheme_menu_color text and the others gray_black; the
            // background is light_gray in both branches.
            if (position == i) {
                textView.setTextColor(getResources().getColor(R.color.scheme_menu_color));
                background.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
            } else {
                textView.setTextColor(getResources().getColor(R.color.gray_black));
                background.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
            }
            // updateTab later finds R.id.textView and R.id.relativeLayout through this custom view
            // rather than inflating new ones.
            tab.setCustomView(background);
        }
    }

    /**
     * Recolours the existing custom views, skips any tab without one, then records the new
     * position.
     */
    private void updateTab(int position) {
        int tabCount = fragmentRewardTabBinding.tabLayoutReward.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = fragmentRewardTabBinding.tabLayoutReward.getTabAt(i);
            RelativeLayout customView = (RelativeLayout) tab.getCustomView();
            if (customView != null) {
                TextView textView = customView.findViewById(R.id.textView);
                RelativeLayout background = customView.findViewById(R.id.relativeLayout);
                if (position == i) {
                    textView.setTextColor(getResources().getColor(R.color.scheme_menu_color));
                    background.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.gray_black));
                    background.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
                }
            }
        }
        this.position = position;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // For example, selecting index 1 colours that tab and sends "COLLECTION_REFRESH", which
        // the coupon history page uses to refetch.
        updateTab(tab.getPosition());
        // Each index maps to one action. Only receivers registered at send time get it, which for
        // the history page means while it is resumed.
        if (tab.getPosition() == 0) {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("BMHR_REFRESH"));
        }
        if (tab.getPosition() == 1) {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("COLLECTION_REFRESH"));
        }
        if (tab.getPosition() == 2) {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("REWARD_REFRESH"));
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public Bundle onSaveInstance(Bundle outState) {
        return null;
    }

    @Override
    public void onViewRestore(Bundle bSavedState) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivbackCouponReward) {
            // Swaps content_frame to a fresh DigitalSchemeFragment and adds the change to the back
            // stack, so Back returns here.
            FragmentManager fragmentManager = getFragmentManager();
            Fragment fragment = DigitalSchemeFragment.newInstance("", "");
            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
        }
    }

    @Override
    public void onResume() {
        // Hides the action bar while this screen is resumed; onStop shows it again.
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();

    }

    @Override
    public void onStop() {
        // Restores the action bar hidden in onResume once this screen is no longer visible.
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }
}
