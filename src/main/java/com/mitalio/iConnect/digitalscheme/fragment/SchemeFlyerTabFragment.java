/*
 * Shows a tabbed pager of scheme flyer pages, one tab per footer entry, all under one selected
 * header. onViewCreated finds the tab strip and the pager, then initViews sets a
 * SchemeTabViewPagerAdapter and links the tabs to it. setupTab then gives each tab a custom label;
 * linking recreates the tabs, so this order is needed. Each selection goes through updateTab,
 * which recolors the labels and stores the index in position.
 */
package com.mitalio.iConnect.digitalscheme.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.base_config.BaseFragment;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.digitalscheme.adapter.SchemeTabViewPagerAdapter;

import io.reactivex.disposables.CompositeDisposable;

public class SchemeFlyerTabFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Index of the selected tab, starting at the first page; initViews reopens this page when the
     * adapter is set.
     */
    private int position = 0;
    private Context mContext;
    private TabLayout mTabLayoutScheme;


    private ViewPager mViewPagerSchemeTab;

    private SharedPrefsManager sharedPrefsManager;
    private RetrofitInterface apiInterface;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    private String selectedHeader;
    private String[] footer;

    /**
     * The framework uses this no-argument constructor to recreate the fragment; onCreate then
     * restores both fields from the saved arguments.
     */
    public SchemeFlyerTabFragment() {
    }

    /**
     * Sets the fields directly and also stores them as arguments, so onCreate reads back the same
     * values.
     */
    public SchemeFlyerTabFragment(String selectedHeader, String[] footer) {
        this.selectedHeader = selectedHeader;
        this.footer = footer;
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, selectedHeader);
        args.putStringArray(ARG_PARAM2, footer);
        setArguments(args);
    }

    /**
     * The bundle built here replaces the one the constructor already set, with the same two
     * values.
     */
    public static SchemeFlyerTabFragment newInstance(String selectedHeader, String[] footer) {
        SchemeFlyerTabFragment fragment = new SchemeFlyerTabFragment(selectedHeader, footer);
        Bundle args = new Bundle();

        args.putString(ARG_PARAM1, selectedHeader);
        args.putStringArray(ARG_PARAM2, footer);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, as after the no-argument constructor alone, selectedHeader and footer
        // stay null.
        if (getArguments() != null) {

            selectedHeader = getArguments().getString(ARG_PARAM1);
            footer = getArguments().getStringArray(ARG_PARAM2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        return inflater.inflate(R.layout.scheme_bottom_list_tab, container, false);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTabLayoutScheme = view.findViewById(R.id.tabLayoutScheme1);
        mViewPagerSchemeTab = view.findViewById(R.id.viewPagerSchemeTab1);


        sharedPrefsManager = new SharedPrefsManager(getContext());

        initViews();
        setupTab(position);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    private void initViews() {
        // A new adapter is built on the child fragment manager, so the pages are owned by this
        // fragment.
        mViewPagerSchemeTab.setAdapter(new SchemeTabViewPagerAdapter(getChildFragmentManager(), footer, selectedHeader));
        // Linking recreates the tabs from the adapter and drops custom views, so setupTab must run
        // afterward.
        mTabLayoutScheme.setupWithViewPager(mViewPagerSchemeTab);

        mTabLayoutScheme.addOnTabSelectedListener(this);

        mViewPagerSchemeTab.setCurrentItem(position);

    }

    /**
     * footer[i] is read for every tab, so footer needs at least as many entries as there are tabs.
     * Both branches give the same light gray background; only the text color shows the selection.
     */
    private void setupTab(int selectedPosition) {
        for (int i = 0; i < mTabLayoutScheme.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayoutScheme.getTabAt(i);
            RelativeLayout root = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_gallery_tab, null, false);
            RelativeLayout rl_type = root.findViewById(R.id.relativeLayout);

            TextView schemeName = root.findViewById(R.id.textView);
           schemeName.setText(footer[i]);

            if (selectedPosition == i) {
                schemeName.setTextColor(getResources().getColor(R.color.scheme_menu_color));
                rl_type.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));

            } else {
                schemeName.setTextColor(getResources().getColor(R.color.gray_black));
                rl_type.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
            }

            // The inner RelativeLayout found by id becomes the tab view; updateTab casts it back
            // to RelativeLayout.
            tab.setCustomView(rl_type);
        }
    }

    /**
     * Recolors the existing labels without inflating new ones, skips any tab with no custom view
     * yet, and records tabPosition as position.
     */
    private void updateTab(int tabPosition) {
        for (int i = 0; i < mTabLayoutScheme.getTabCount(); i++) {
            RelativeLayout tabView = (RelativeLayout) mTabLayoutScheme.getTabAt(i).getCustomView();
            if (tabView != null) {
                TextView schemeName = tabView.findViewById(R.id.textView);
                RelativeLayout rl_type = tabView.findViewById(R.id.relativeLayout);

                if (tabPosition == i) {
                    schemeName.setTextColor(getResources().getColor(R.color.scheme_menu_color));
                    rl_type.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
                } else {
                    schemeName.setTextColor(getResources().getColor(R.color.gray_black));
                    rl_type.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
                }
            }
        }

        position = tabPosition;
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTab(tab.getPosition());


    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public Bundle onSaveInstance(Bundle bundle) {
        return null;
    }

    @Override
    public void onViewRestore(Bundle bundle) {

    }

}
