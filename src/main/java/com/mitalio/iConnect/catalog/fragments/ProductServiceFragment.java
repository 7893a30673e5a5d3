/*
 * Builds the product catalogue screen as a chain of portal calls. The category list fills the
 * first tab row, and the selected category's upper menus fill the second. The selected upper menu
 * then brings its sub-category headers and products into a horizontal list, whose popup sends a
 * picked product on the app bus. The fragment listens on that bus and, for each ProductCatalog
 * event, loads that product's name, key features, specifications and PDF documents into the views
 * below. Optional arguments preselect a category, upper menu and product, and they are cleared
 * after their first use.
 */
package com.mitalio.iConnect.catalog.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mitalio.iConnect.HEBApplication;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.adapter.CatalogSubMenuHeaderAdapter;
import com.mitalio.iConnect.catalog.adapter.CatlogProductServiceAdapter;
import com.mitalio.iConnect.catalog.adapter.CustomKeyFeatureAdapter;
import com.mitalio.iConnect.catalog.adapter.TechnicalSpecificationAdapter;
import com.mitalio.iConnect.catalog.dto.CatalogMenuFooterData;
import com.mitalio.iConnect.catalog.dto.CatalogMenuUpper;
import com.mitalio.iConnect.catalog.dto.CatalogProductsEntity;
import com.mitalio.iConnect.catalog.dto.CatalogUpperMenuEntity;
import com.mitalio.iConnect.catalog.dto.CatlogProductSearchEntity;
import com.mitalio.iConnect.catalog.dto.ProductCatalog;
import com.mitalio.iConnect.catalog.dto.ProductCategory;
import com.mitalio.iConnect.catalog.dto.SecondaryCatalogUpper;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseFragment;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** The product catalogue: product categories, their upper menus, sub-category headers with a product popup, and a product's features, specifications and documents. */
public class ProductServiceFragment extends BaseFragment implements OnRecyclerViewItemClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Key for the category tab index; it reads -1 when absent, which getCategories raises to 0.
     */
    private static final String ARG_CATEGORY_POSITION = "CategoryPosition";
    /**
     * Screen name given to every ServerConfig URL builder, e.g. "ProductServiceFragment.class".
     */
    private static final String SCREEN = ProductServiceFragment.class.getSimpleName() + ".class";

    /**
     * Holds the bus subscription and every portal call; clear() in onDestroyView disposes them all
     * and leaves the container usable if a new view is created.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private RetrofitInterface apiInterface;
    private Context mContext;
    private TabLayout tabCategory, tabUpperMenu;
    private RecyclerView rvSubHeader, rvSpecification;
    private ListView lvKeyFeatures, lvDocuments;
    private TextView tvProductName;
    /**
     * The last loaded lists, kept so onTabSelected can map a tab position back to an id; they are
     * replaced on each load, never appended to.
     */
    private List<ProductCategory> categories = new ArrayList<>();
    private List<CatalogMenuUpper> upperMenus = new ArrayList<>();
    /**
     * Preselection read from the arguments. The two ids are cleared after the first upper-menu
     * answer with status 200, and the product name after the first product list.
     */
    private String selectCategoryId, selectUpperMenuId, selectProductName;

    /**
     * Stores the category tab index and a product name to open; the two id arguments read in
     * onCreateView are not set here.
     */
    public static ProductServiceFragment newInstance(int categoryPosition, String productCatalogName) {
        ProductServiceFragment fragment = new ProductServiceFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORY_POSITION, categoryPosition);
        args.putString("SelectProductCatalogName", productCatalogName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_service, container, false);
        tabCategory = view.findViewById(R.id.tab_layout_category);
        tabUpperMenu = view.findViewById(R.id.tab_layout_upper_menu);
        rvSubHeader = view.findViewById(R.id.rv_sub_header);
        // Sub-headers scroll sideways, while the specification rows use a vertical list.
        rvSubHeader.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        tvProductName = view.findViewById(R.id.tv_product_name);
        lvKeyFeatures = view.findViewById(R.id.lv_key_features);
        rvSpecification = view.findViewById(R.id.rv_technical_specification);
        rvSpecification.setLayoutManager(new LinearLayoutManager(mContext));
        lvDocuments = view.findViewById(R.id.lv_product_documents);

        // Missing arguments become an empty bundle, so the strings read as null and the position
        // as -1.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        selectCategoryId = args.getString("SelectProductCategoryId");
        selectUpperMenuId = args.getString("SelectCatalogMenuUpperId");
        selectProductName = args.getString("SelectProductCatalogName");
        int categoryPosition = args.getInt(ARG_CATEGORY_POSITION, -1);

        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        // Any bus event that is a ProductCatalog, such as one sent by the product popup, loads
        // that product's details; other events are ignored.
        compositeDisposable.add(HEBApplication.getApplication().bus().toObservable().subscribe(event -> {
            if (event instanceof ProductCatalog) {
                getProductDetails(((ProductCatalog) event).getProduct_catalog_name());
            }
        }));
        // Starts the chain: categories, then upper menus, then sub-categories and products.
        getCategories(categoryPosition);
        return view;
    }

    /** Runs a portal call; a refused session ends as AppVersionUtility decides, a failed call shows "error". */
    private <T> void call(Observable<T> observable, Consumer<T> onOk, StatusOf<T> status, StatusOf<T> token) {
        // Offline, the call is skipped without a message: no progress dialog and no callback, so
        // the tabs and lists stay as they were.
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        showProgressDialog(mContext);
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressDialog();
                    SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
                    // The status check runs on every answer, with the stored token and the
                    // answer's own Status and Token, before the 200 test. onOk runs only for "200"
                    // (compared case-insensitively), and no other status gets local handling here.
                    new AppVersionUtility(sharedPrefsManager.getString("token")).checkAppApiStatus(status.of(response), getActivity(), token.of(response));
                    if ("200".equalsIgnoreCase(status.of(response))) {
                        onOk.accept(response);
                    }
                }, e -> {
                    // On a network or parse failure, the dialog closes, a short "error" toast is
                    // shown and onOk is not called.
                    dismissProgressDialog();
                    Toast.makeText(mContext, "error", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }));
    }

    /**
     * Pulls Status or Token out of any response type, so one call method serves all five DTOs.
     */
    private interface StatusOf<T> {
        String of(T response);
    }

    /**
     * Loads the categories and picks a tab: the argument position (at least 0), unless a
     * category's id matches the preset id. For example, position 2 with a preset matching index 4
     * selects tab 4. fillTabs caps the index, so position 9 with three categories selects tab 2.
     */
    private void getCategories(int categoryPosition) {
        String url = ServerConfig.newUrl(ServerConfig.getCatalogMenuFooterUrl(), mContext, SCREEN);
        call(apiInterface.getCatalogMenuFooterData(url), (CatalogMenuFooterData data) -> {
            // A missing list becomes empty, which makes fillTabs return false and stops the chain
            // there.
            categories = data.getProductCategory() != null ? data.getProductCategory() : new ArrayList<>();
            int selected = Math.max(categoryPosition, 0);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                names.add(categories.get(i).getProductCatagoryName());
                // Ids are compared as strings; a null preset never matches, because String.valueOf
                // never returns null.
                if (String.valueOf(categories.get(i).getId()).equals(selectCategoryId)) {
                    selected = i;
                }
            }
            if (fillTabs(tabCategory, names, selected)) {
                // The selected position is read back from the tab row, so the capped index is the
                // one used.
                getUpperMenu(String.valueOf(categories.get(tabCategory.getSelectedTabPosition()).getId()));
            }
        }, CatalogMenuFooterData::getStatus, CatalogMenuFooterData::getToken);
    }

    /**
     * Clears the sub-header list first, so the previous category's headers disappear while the new
     * menus load.
     */
    private void getUpperMenu(String productCategoryId) {
        rvSubHeader.setAdapter(null);
        String url = ServerConfig.newCatalogMenuUpperUrl(mContext, SCREEN, productCategoryId);
        call(apiInterface.getCatalogMenuUpperMenuData(url), (CatalogUpperMenuEntity data) -> {
            // upperMenus is replaced before the tabs are filled, so onTabSelected maps positions
            // against the new list.
            upperMenus = data.getCatalogMenuUpper() != null ? data.getCatalogMenuUpper() : new ArrayList<>();
            // Without a matching preset id, the first upper menu is chosen.
            int selected = 0;
            List<String> names = new ArrayList<>();
            for (int i = 0; i < upperMenus.size(); i++) {
                names.add(upperMenus.get(i).getCatalog_menu_upper_name());
                if (String.valueOf(upperMenus.get(i).getId()).equals(selectUpperMenuId)) {
                    selected = i;
                }
            }
            // Both presets are dropped here, so later category changes fall back to the first
            // upper menu.
            selectCategoryId = null;
            selectUpperMenuId = null;
            if (fillTabs(tabUpperMenu, names, selected)) {
                getSubCategories(String.valueOf(upperMenus.get(tabUpperMenu.getSelectedTabPosition()).getId()));
            }
        }, CatalogUpperMenuEntity::getStatus, CatalogUpperMenuEntity::getToken);
    }

    /** The sub-category headers of an upper menu, over the products they pop up. */
    private void getSubCategories(String catalogMenuUpperId) {
        // Two calls run one after the other: the headers first, then, in their success callback,
        // the products of the same upper menu. The adapter is built only when both answer 200; a
        // missing product list becomes empty, while the header list is passed as received.
        String url = ServerConfig.newCatalogSecondListUrl(mContext, SCREEN, catalogMenuUpperId);
        call(apiInterface.getCatalogSecondList(url), (SecondaryCatalogUpper subCategories) -> {
            String productsUrl = ServerConfig.newCatalogProductsUrl(mContext, SCREEN, catalogMenuUpperId);
            call(apiInterface.getCatalogProducts(productsUrl), (CatalogProductsEntity products) -> {
                rvSubHeader.setAdapter(new CatalogSubMenuHeaderAdapter(getActivity(), subCategories.getSecondaryProductCatalogUpper(),
                        products.getProductCatalog() != null ? products.getProductCatalog() : new ArrayList<>(), this));
                // A preset product name is loaded once, after the first product list arrives; it
                // is cleared even when empty.
                if (!TextUtils.isEmpty(selectProductName)) {
                    getProductDetails(selectProductName);
                }
                selectProductName = null;
            }, CatalogProductsEntity::getStatus, CatalogProductsEntity::getToken);
        }, SecondaryCatalogUpper::getStatus, SecondaryCatalogUpper::getToken);
    }

    /**
     * Fetches one product by name and replaces the title, key features, specification rows and
     * document list; both bus events and the preset name lead here.
     */
    private void getProductDetails(String productCatalogName) {
        String url = ServerConfig.newCatalogProductSearchUrl(mContext, SCREEN, productCatalogName);
        call(apiInterface.getCatalogProductsSearchDetails(url), (CatlogProductSearchEntity product) -> {
            tvProductName.setText(product.getProduct_catalog_name());
            // Null features or documents become empty, so those adapters never get null;
            // specifications are passed unchanged.
            lvKeyFeatures.setAdapter(new CustomKeyFeatureAdapter(mContext, product.getKey_features() != null ? product.getKey_features() : new String[0]));
            rvSpecification.setAdapter(new TechnicalSpecificationAdapter(mContext, product.getTechSpecification()));
            lvDocuments.setAdapter(new CatlogProductServiceAdapter(getActivity(), product.getPdf() != null ? product.getPdf() : new ArrayList<>()));
        }, CatlogProductSearchEntity::getStatus, CatlogProductSearchEntity::getToken);
    }

    /** Puts the names on the tabs with the given one selected, without reporting it; false when there are none. */
    private boolean fillTabs(TabLayout tabs, List<String> names, int selected) {
        // The listener is removed first because tab.select() would otherwise call onTabSelected
        // and start a second load on top of the one the caller makes.
        tabs.removeOnTabSelectedListener(this);
        tabs.removeAllTabs();
        for (String name : names) {
            tabs.addTab(tabs.newTab().setText(name), false);
        }
        // With no names the listener stays removed, so that row ignores taps until a later
        // non-empty fill.
        if (names.isEmpty()) {
            return false;
        }
        // Caps the index at the last tab; e.g. selected 5 with 3 names picks index 2.
        tabs.getTabAt(Math.min(selected, names.size() - 1)).select();
        tabs.addOnTabSelectedListener(this);
        return true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // tab.parent is the TabLayout owning the tab, which tells the two rows apart; any tab
        // outside the category row is handled as an upper-menu tab.
        if (tab.parent == tabCategory) {
            getUpperMenu(String.valueOf(categories.get(tab.getPosition()).getId()));
        } else {
            getSubCategories(String.valueOf(upperMenus.get(tab.getPosition()).getId()));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * The item-click callbacks are empty; this fragment loads product details only from bus events
     * and the preset name.
     */
    @Override
    public void onItemCLicked(View v, int position) {
    }

    @Override
    public void onItemCLicked(View v, int position, String filter) {
    }

    @Override
    public void onItemCLicked_filter(View v, int position, String filter, List<ProductCatalog> mList) {
    }

    /**
     * No state is saved, and onViewRestore does nothing.
     */
    @Override
    public Bundle onSaveInstance(Bundle bundle) {
        return null;
    }

    @Override
    public void onViewRestore(Bundle bundle) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the bus subscription and any pending call, so no answer reaches views of a
        // destroyed layout.
        compositeDisposable.clear();
    }
}
