/*
 * Gives typed, null-free access to the five views of the activity_coupon_status_tab layout, plus
 * static factories that either inflate that layout or wrap a view tree already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with the same layout id, and
 * every bind overload ends in ViewDataBinding.bind. The data binding library therefore picks the
 * concrete subclass, which fills the final fields once in its constructor. Callers only read the
 * fields afterwards.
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
import com.mitalio.iConnect.custom_text_view.TextViewRegular;

public abstract class ActivityCouponStatusTabBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView ivbackCoupon;

  @NonNull
  public final TabLayout tabLayoutCoupon;

  @NonNull
  public final TextViewRegular titleCouponFlyer;

  @NonNull
  public final ViewPager viewPagerCouponTab;

  /**
   * Views arrive in parameter order sorted by field name, and subclasses must pass them in that
   * order. _localFieldCount sizes the base class's table of observed fields. The fields are final,
   * so a binding never points at a different view later.
   */
  protected ActivityCouponStatusTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomNavigationView bottomNavigation, ImageView ivbackCoupon,
      TabLayout tabLayoutCoupon, TextViewRegular titleCouponFlyer, ViewPager viewPagerCouponTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.ivbackCoupon = ivbackCoupon;
    this.tabLayoutCoupon = tabLayoutCoupon;
    this.titleCouponFlyer = titleCouponFlyer;
    this.viewPagerCouponTab = viewPagerCouponTab;
  }

  @NonNull
  public static ActivityCouponStatusTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which stays null until the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCouponStatusTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponStatusTabBinding>inflateInternal(inflater, R.layout.activity_coupon_status_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponStatusTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing root null and attachToRoot false. The inflated tree is detached, so the
    // caller adds getRoot() to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCouponStatusTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponStatusTabBinding>inflateInternal(inflater, R.layout.activity_coupon_status_tab, null, false, component);
  }

  public static ActivityCouponStatusTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouponStatusTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_coupon_status_tab inflation. The base-typed
    // result is cast down to this class.
    return (ActivityCouponStatusTabBinding)bind(component, view, R.layout.activity_coupon_status_tab);
  }
}
