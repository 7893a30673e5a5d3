/*
 * Declares the binding for fragment_scheme_flyer_retailer_tab, exposing its TabLayout and
 * ViewPager as public final fields. Static factories either inflate the layout or bind an existing
 * view. The convenience overloads supply DataBindingUtil's default component and delegate to the
 * deprecated overloads, which call ViewDataBinding with the layout id.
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

public abstract class FragmentSchemeFlyerRetailerTabBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayoutScheme1;

  @NonNull
  public final ViewPager viewPagerSchemeTab1;

  /**
   * The parameter order is the tab layout first, then the view pager, and the subclass must pass
   * its array slots in this order.
   */
  protected FragmentSchemeFlyerRetailerTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayoutScheme1, ViewPager viewPagerSchemeTab1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayoutScheme1 = tabLayoutScheme1;
    this.viewPagerSchemeTab1 = viewPagerSchemeTab1;
  }

  @NonNull
  public static FragmentSchemeFlyerRetailerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the default-component shortcut for inflating under a parent, where attachToRoot
    // decides whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchemeFlyerRetailerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchemeFlyerRetailerTabBinding>inflateInternal(inflater, R.layout.fragment_scheme_flyer_retailer_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchemeFlyerRetailerTabBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchemeFlyerRetailerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSchemeFlyerRetailerTabBinding>inflateInternal(inflater, R.layout.fragment_scheme_flyer_retailer_tab, null, false, component);
  }

  @NonNull
  public static FragmentSchemeFlyerRetailerTabBinding bind(@NonNull View view) {
    // This attaches to a view already inflated from fragment_scheme_flyer_retailer_tab instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchemeFlyerRetailerTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSchemeFlyerRetailerTabBinding)bind(component, view, R.layout.fragment_scheme_flyer_retailer_tab);
  }
}
