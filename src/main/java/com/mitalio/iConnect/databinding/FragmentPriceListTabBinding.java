/*
 * Declares the two views of the price-list tab layout, a TabLayout and a ViewPager, as final
 * fields. They are set by a protected constructor that a subclass calls with views it has already
 * located. The static inflate overloads build R.layout.fragment_price_list_tab, and bind wraps a
 * view that is already inflated. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mitalio.iConnect.R;

public abstract class FragmentPriceListTabBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayoutPrice;

  @NonNull
  public final ViewPager viewPagerTabList;

  /**
   * Fields are assigned in parameter order, tab strip then pager; nothing here connects the two
   * views.
   */
  protected FragmentPriceListTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayoutPrice, ViewPager viewPagerTabList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayoutPrice = tabLayoutPrice;
    this.viewPagerTabList = viewPagerTabList;
  }

  @NonNull
  public static FragmentPriceListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPriceListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Returns a binding whose root is the newly inflated layout; when attachToParent is true, that
    // root is also added to parent.
    return ViewDataBinding.<FragmentPriceListTabBinding>inflateInternal(inflater, R.layout.fragment_price_list_tab, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentPriceListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPriceListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is left detached and the caller must attach it.
    return ViewDataBinding.<FragmentPriceListTabBinding>inflateInternal(inflater, R.layout.fragment_price_list_tab, null, false, component);
  }

  public static FragmentPriceListTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPriceListTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for this layout id to this class.
    return (FragmentPriceListTabBinding)bind(component, view, R.layout.fragment_price_list_tab);
  }
}
