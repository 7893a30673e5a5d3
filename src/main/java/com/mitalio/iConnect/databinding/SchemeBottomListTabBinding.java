/*
 * Declares the typed binding for the scheme_bottom_list_tab layout, exposing its TabLayout and
 * ViewPager as non-null final fields. The inflate overloads build the view tree and the binding
 * together, and bind wraps a view already inflated from that layout. Overloads without a component
 * forward DataBindingUtil.getDefaultComponent(), so each path reaches inflateInternal or bind with
 * the same layout id.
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

public abstract class SchemeBottomListTabBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayoutScheme1;

  @NonNull
  public final ViewPager viewPagerSchemeTab1;

  /**
   * A concrete subclass passes in the two views it located; the base constructor receives the
   * component, root and local field count.
   */
  protected SchemeBottomListTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayoutScheme1,
      ViewPager viewPagerSchemeTab1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayoutScheme1 = tabLayoutScheme1;
    this.viewPagerSchemeTab1 = viewPagerSchemeTab1;
  }

  @NonNull
  public static SchemeBottomListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SchemeBottomListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent supplies layout params to the root; attachToParent decides whether the root is also
    // added to parent immediately.
    return ViewDataBinding.<SchemeBottomListTabBinding>inflateInternal(inflater, R.layout.scheme_bottom_list_tab, parent, attachToParent, component);
  }

  @NonNull
  public static SchemeBottomListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SchemeBottomListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SchemeBottomListTabBinding>inflateInternal(inflater, R.layout.scheme_bottom_list_tab, null, false, component);
  }

  public static SchemeBottomListTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SchemeBottomListTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of scheme_bottom_list_tab, or the base lookup for this layout id
    // cannot produce this type.
    return (SchemeBottomListTabBinding)bind(component, view, R.layout.scheme_bottom_list_tab);
  }
}
