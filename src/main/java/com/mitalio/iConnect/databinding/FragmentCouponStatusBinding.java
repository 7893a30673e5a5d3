/*
 * An abstract binding for the coupon-status layout that exposes no view fields, so callers reach
 * views only through getRoot. The inflate and bind overloads all pass
 * R.layout.fragment_coupon_status to ViewDataBinding.
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitalio.iConnect.R;

public abstract class FragmentCouponStatusBinding extends ViewDataBinding {
  protected FragmentCouponStatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Takes no views, since this layout gives no view an id that is kept here.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCouponStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent is used only for layout params.
    return ViewDataBinding.<FragmentCouponStatusBinding>inflateInternal(inflater, R.layout.fragment_coupon_status, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCouponStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root layout's layout_* attributes are not applied.
    return ViewDataBinding.<FragmentCouponStatusBinding>inflateInternal(inflater, R.layout.fragment_coupon_status, null, false, component);
  }

  public static FragmentCouponStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCouponStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of fragment_coupon_status and casts the binding found to this type.
    return (FragmentCouponStatusBinding)bind(component, view, R.layout.fragment_coupon_status);
  }
}
