/*
 * An abstract binding for the coupon-received layout that exposes its RecyclerView as
 * couponsRecievedList. The inflate and bind overloads all hand R.layout.fragment_coupon_recieved
 * to ViewDataBinding, which builds the concrete binding for that layout.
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

public abstract class FragmentCouponRecievedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView couponsRecievedList;

  protected FragmentCouponRecievedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView couponsRecievedList) {
    super(_bindingComponent, _root, _localFieldCount);
    // The list view is final and set only here.
    this.couponsRecievedList = couponsRecievedList;
  }

  @NonNull
  public static FragmentCouponRecievedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default DataBindingComponent, as do the other overloads without a component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponRecievedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent supplies layout params even when attachToParent is false. When it is true, the
    // inflated view is added to the parent.
    return ViewDataBinding.<FragmentCouponRecievedBinding>inflateInternal(inflater, R.layout.fragment_coupon_recieved, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCouponRecievedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponRecievedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's layout_* XML attributes are dropped, so a caller that needs
    // them should use the parent overload.
    return ViewDataBinding.<FragmentCouponRecievedBinding>inflateInternal(inflater, R.layout.fragment_coupon_recieved, null, false, component);
  }

  public static FragmentCouponRecievedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCouponRecievedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of fragment_coupon_recieved, and the result is cast to
    // this type.
    return (FragmentCouponRecievedBinding)bind(component, view, R.layout.fragment_coupon_recieved);
  }
}
