/*
 * Declares the view references of the scheme flyer tab layout: a back icon, a title, a tab strip
 * and a pager. It also provides the static inflate and bind entry points for
 * R.layout.fragment_flyer_tab. A subclass supplies the located views through the protected
 * constructor, which stores them in final fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one.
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

import com.google.android.material.tabs.TabLayout;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;

public abstract class FragmentFlyerTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivbackScheme;

  @NonNull
  public final TabLayout tabLayoutScheme;

  @NonNull
  public final TextViewRegular titleSchemeFlyer;

  @NonNull
  public final ViewPager viewPagerSchemeTab;

  /**
   * Views are stored exactly as given; nothing here links tabLayoutScheme to viewPagerSchemeTab,
   * so any connection between them is left to the caller.
   */
  protected FragmentFlyerTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivbackScheme, TabLayout tabLayoutScheme, TextViewRegular titleSchemeFlyer,
      ViewPager viewPagerSchemeTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivbackScheme = ivbackScheme;
    this.tabLayoutScheme = tabLayoutScheme;
    this.titleSchemeFlyer = titleSchemeFlyer;
    this.viewPagerSchemeTab = viewPagerSchemeTab;
  }

  @NonNull
  public static FragmentFlyerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFlyerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only supplies layout parameters for the root; with true,
    // the root is also added to parent.
    return ViewDataBinding.<FragmentFlyerTabBinding>inflateInternal(inflater, R.layout.fragment_flyer_tab, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentFlyerTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFlyerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both the parent and the attach flag are fixed at null and false, so the root stays detached.
    return ViewDataBinding.<FragmentFlyerTabBinding>inflateInternal(inflater, R.layout.fragment_flyer_tab, null, false, component);
  }

  public static FragmentFlyerTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFlyerTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Use this on a view already inflated from this layout; the result is cast to this class.
    return (FragmentFlyerTabBinding)bind(component, view, R.layout.fragment_flyer_tab);
  }
}
