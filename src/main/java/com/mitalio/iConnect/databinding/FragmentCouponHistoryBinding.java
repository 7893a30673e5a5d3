/*
 * An abstract binding for the coupon-history layout that exposes its RecyclerView. Every static
 * inflate and bind overload passes R.layout.fragment_coupon_history to ViewDataBinding, which
 * returns the concrete binding class for that layout.
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;

public abstract class FragmentCouponHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView couponsHistoryList;

  protected FragmentCouponHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView couponsHistoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    // The list view is fixed at construction and cannot be reassigned.
    this.couponsHistoryList = couponsHistoryList;
  }

  @NonNull
  public static FragmentCouponHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent, as the overloads without a component argument all do.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, the parent only supplies layout params and the view comes back
    // unattached.
    return ViewDataBinding.<FragmentCouponHistoryBinding>inflateInternal(inflater, R.layout.fragment_coupon_history, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCouponHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_* attributes from the XML are not applied.
    return ViewDataBinding.<FragmentCouponHistoryBinding>inflateInternal(inflater, R.layout.fragment_coupon_history, null, false, component);
  }

  public static FragmentCouponHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCouponHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of the coupon-history layout; the result is cast to this type.
    return (FragmentCouponHistoryBinding)bind(component, view, R.layout.fragment_coupon_history);
  }
}
