/*
 * Declares the typed binding for the schemeflyer_tab_layout layout, exposing a
 * BottomNavigationView, an ImageView, a TabLayout and a ViewPager as non-null final fields.
 * SchemeflyerTabLayoutBindingImpl locates those views and passes them through the protected
 * constructor. The inflate overloads create the view tree and the binding together, and bind wraps
 * an existing root. Overloads without a component forward DataBindingUtil.getDefaultComponent() to
 * the ones that take a component.
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.mitalio.iConnect.R;

public abstract class SchemeflyerTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView ivbackScheme;

  @NonNull
  public final TabLayout tabLayoutScheme;

  @NonNull
  public final ViewPager viewPagerSchemeTab;

  /**
   * The argument order here must match the order in which SchemeflyerTabLayoutBindingImpl casts
   * its bindings array slots.
   */
  protected SchemeflyerTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation,
      ImageView ivbackScheme,
      TabLayout tabLayoutScheme,
      ViewPager viewPagerSchemeTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.ivbackScheme = ivbackScheme;
    this.tabLayoutScheme = tabLayoutScheme;
    this.viewPagerSchemeTab = viewPagerSchemeTab;
  }

  @NonNull
  public static SchemeflyerTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent; either way parent supplies the root's
    // layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SchemeflyerTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SchemeflyerTabLayoutBinding>inflateInternal(inflater, R.layout.schemeflyer_tab_layout, parent, attachToParent, component);
  }

  @NonNull
  public static SchemeflyerTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SchemeflyerTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root; no container is used to resolve its layout params.
    return ViewDataBinding.<SchemeflyerTabLayoutBinding>inflateInternal(inflater, R.layout.schemeflyer_tab_layout, null, false, component);
  }

  public static SchemeflyerTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SchemeflyerTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class's binding for this layout id; the view must be the root of
    // schemeflyer_tab_layout.
    return (SchemeflyerTabLayoutBinding)bind(component, view, R.layout.schemeflyer_tab_layout);
  }
}
