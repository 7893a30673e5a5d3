/*
 * Exposes the six id'd views of fragment_reward_coupon_history: two LinearLayouts, a RecyclerView,
 * a Spinner and two custom text views. A subclass passes them to the protected constructor once.
 * The static inflate overloads create a fresh view tree from the layout id. The bind overloads
 * attach to a root that already exists. Both supply DataBindingUtil.getDefaultComponent() unless a
 * component is passed explicitly.
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.custom_text_view.TextViewBold;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;

public abstract class FragmentRewardCouponHistoryBinding extends ViewDataBinding {
  /**
   * All six fields are final and set once in the constructor, so they refer to the same view
   * objects for the binding's lifetime.
   */
  @NonNull
  public final LinearLayout linCurl;

  @NonNull
  public final LinearLayout linRedeemGiftAvailable;

  @NonNull
  public final RecyclerView rewardHistoryList;

  /**
   * Declared as a plain Spinner, so the layout may use Spinner or any subclass of it.
   */
  @NonNull
  public final Spinner spRewardHistory;

  /**
   * tvTotalValueAvailable is declared as the bold custom class and its title as the regular one;
   * the layout must use these exact classes.
   */
  @NonNull
  public final TextViewBold tvTotalValueAvailable;

  @NonNull
  public final TextViewRegular tvTotalValueAvailableTitle;

  protected FragmentRewardCouponHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linCurl,
      LinearLayout linRedeemGiftAvailable,
      RecyclerView rewardHistoryList,
      Spinner spRewardHistory,
      TextViewBold tvTotalValueAvailable,
      TextViewRegular tvTotalValueAvailableTitle) {
    // The base class has to be built first, which Java enforces by requiring super as the opening
    // statement.
    super(_bindingComponent, _root, _localFieldCount);
    this.linCurl = linCurl;
    this.linRedeemGiftAvailable = linRedeemGiftAvailable;
    this.rewardHistoryList = rewardHistoryList;
    this.spRewardHistory = spRewardHistory;
    this.tvTotalValueAvailable = tvTotalValueAvailable;
    this.tvTotalValueAvailableTitle = tvTotalValueAvailableTitle;
  }

  @NonNull
  public static FragmentRewardCouponHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToParent true the root is attached right away; otherwise
    // parent only shapes its layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRewardCouponHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Always inflates fragment_reward_coupon_history, so the views in the result match the fields
    // declared above.
    return ViewDataBinding.<FragmentRewardCouponHistoryBinding>inflateInternal(inflater, R.layout.fragment_reward_coupon_history, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentRewardCouponHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRewardCouponHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached and without parent-derived layout parameters.
    return ViewDataBinding.<FragmentRewardCouponHistoryBinding>inflateInternal(inflater, R.layout.fragment_reward_coupon_history, null, false, component);
  }

  public static FragmentRewardCouponHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRewardCouponHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view that is already the root of fragment_reward_coupon_history; the cast
    // assumes the library resolved a binding of this type.
    return (FragmentRewardCouponHistoryBinding)bind(component, view, R.layout.fragment_reward_coupon_history);
  }
}
