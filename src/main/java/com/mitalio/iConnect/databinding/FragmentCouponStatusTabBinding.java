/*
 * An abstract binding for the coupon-status tab layout that has no view fields of its own, so
 * content is reached through getRoot. Every inflate and bind overload passes
 * R.layout.fragment_coupon_status_tab to ViewDataBinding.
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

public abstract class FragmentCouponStatusTabBinding extends ViewDataBinding {
  protected FragmentCouponStatusTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only forwards to ViewDataBinding, because there are no views to keep.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCouponStatusTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default DataBindingComponent for the caller.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponStatusTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the view is added to the parent; otherwise the parent only
    // sizes it.
    return ViewDataBinding.<FragmentCouponStatusTabBinding>inflateInternal(inflater, R.layout.fragment_coupon_status_tab, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCouponStatusTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponStatusTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view's layout_* attributes are not applied.
    return ViewDataBinding.<FragmentCouponStatusTabBinding>inflateInternal(inflater, R.layout.fragment_coupon_status_tab, null, false, component);
  }

  public static FragmentCouponStatusTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCouponStatusTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_coupon_status_tab, and the result is cast to this
    // type.
    return (FragmentCouponStatusTabBinding)bind(component, view, R.layout.fragment_coupon_status_tab);
  }
}
