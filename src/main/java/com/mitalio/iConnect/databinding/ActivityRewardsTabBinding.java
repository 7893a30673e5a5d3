/*
 * Exposes the five views of the activity_rewards_tab layout as final typed fields, and creates the
 * binding either by inflating that layout or by attaching to an existing inflated root. The four
 * inflate overloads reduce to two calls of ViewDataBinding.inflateInternal, one with a
 * caller-supplied parent and one detached, both with R.layout.activity_rewards_tab. The two bind
 * overloads reduce to ViewDataBinding.bind with that same id. The subclass the library chooses
 * supplies the views through the protected constructor.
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

public abstract class ActivityRewardsTabBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView ivbackCouponReward;

  @NonNull
  public final TabLayout tabLayoutReward;

  @NonNull
  public final TextViewRegular titleCouponFlyer;

  @NonNull
  public final ViewPager viewPagerRewardTab;

  /**
   * Parameters come sorted by field name: bottomNavigation, ivbackCouponReward, tabLayoutReward,
   * titleCouponFlyer, viewPagerRewardTab. A subclass has to match this order exactly, since each
   * is assigned to the field of the same name.
   */
  protected ActivityRewardsTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, ImageView ivbackCouponReward,
      TabLayout tabLayoutReward, TextViewRegular titleCouponFlyer, ViewPager viewPagerRewardTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.ivbackCouponReward = ivbackCouponReward;
    this.tabLayoutReward = tabLayoutReward;
    this.titleCouponFlyer = titleCouponFlyer;
    this.viewPagerRewardTab = viewPagerRewardTab;
  }

  @NonNull
  public static ActivityRewardsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRewardsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null for the inflated view to be added to it.
    // When it is false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityRewardsTabBinding>inflateInternal(inflater, R.layout.activity_rewards_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRewardsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRewardsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout parameters are applied to the
    // root.
    return ViewDataBinding.<ActivityRewardsTabBinding>inflateInternal(inflater, R.layout.activity_rewards_tab, null, false, component);
  }

  public static ActivityRewardsTabBinding bind(@NonNull View view) {
    // Convenience form that fills in the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRewardsTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Downcasts the base binding the library returns for this layout id.
    return (ActivityRewardsTabBinding)bind(component, view, R.layout.activity_rewards_tab);
  }
}
