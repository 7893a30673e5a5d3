/*
 * Exposes the four views of the fragment_reward_tab layout (back icon, title text, TabLayout,
 * ViewPager) as public final fields and offers static factories that either inflate that layout or
 * attach to an already inflated view. Each shorter factory fills in DataBindingUtil's default
 * component and forwards to a deprecated overload that takes the component explicitly, and those
 * overloads call into ViewDataBinding with the layout id.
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

public abstract class FragmentRewardTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivbackCouponReward;

  @NonNull
  public final TabLayout tabLayoutReward;

  @NonNull
  public final TextViewRegular titleCouponFlyer;

  @NonNull
  public final ViewPager viewPagerRewardTab;

  /**
   * Subclasses pass in the views they have already looked up from the layout; because the fields
   * are final, each one is set once here and never replaced.
   */
  protected FragmentRewardTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivbackCouponReward, TabLayout tabLayoutReward, TextViewRegular titleCouponFlyer,
      ViewPager viewPagerRewardTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivbackCouponReward = ivbackCouponReward;
    this.tabLayoutReward = tabLayoutReward;
    this.titleCouponFlyer = titleCouponFlyer;
    this.viewPagerRewardTab = viewPagerRewardTab;
  }

  @NonNull
  public static FragmentRewardTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated view is added to root; if it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRewardTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRewardTabBinding>inflateInternal(inflater, R.layout.fragment_reward_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRewardTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRewardTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentRewardTabBinding>inflateInternal(inflater, R.layout.fragment_reward_tab, null, false, component);
  }

  @NonNull
  public static FragmentRewardTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRewardTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be inflated from fragment_reward_tab, and the result is cast down from
    // the base binding type.
    return (FragmentRewardTabBinding)bind(component, view, R.layout.fragment_reward_tab);
  }
}
