/*
 * Gives typed access to the two id'd views of fragment_unscratched_coupon, a LinearLayout and a
 * RecyclerView, fixed by the protected constructor. Callers obtain instances through inflate,
 * which builds a fresh tree, or bind, which wraps an existing root. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;

public abstract class FragmentUnscratchedCouponBinding extends ViewDataBinding {
  /**
   * Both view fields are final and set only in the constructor, so they keep referring to the same
   * views.
   */
  @NonNull
  public final LinearLayout gifcardlinProgressBar;

  @NonNull
  public final RecyclerView recyclerViewDigitalDlrGiftcard;

  protected FragmentUnscratchedCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout gifcardlinProgressBar,
      RecyclerView recyclerViewDigitalDlrGiftcard) {
    // Java demands the super call first, so ViewDataBinding holds the root before the two views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.gifcardlinProgressBar = gifcardlinProgressBar;
    this.recyclerViewDigitalDlrGiftcard = recyclerViewDigitalDlrGiftcard;
  }

  @NonNull
  public static FragmentUnscratchedCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component; attachToParent decides whether the root is added to parent or
    // only sized by it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUnscratchedCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Always inflates fragment_unscratched_coupon, so the returned binding's two fields come from
    // that layout.
    return ViewDataBinding.<FragmentUnscratchedCouponBinding>inflateInternal(inflater, R.layout.fragment_unscratched_coupon, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentUnscratchedCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUnscratchedCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with no attach leaves the caller to insert the root into its own container.
    return ViewDataBinding.<FragmentUnscratchedCouponBinding>inflateInternal(inflater, R.layout.fragment_unscratched_coupon, null, false, component);
  }

  public static FragmentUnscratchedCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnscratchedCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of fragment_unscratched_coupon for the returned binding to
    // be of this type.
    return (FragmentUnscratchedCouponBinding)bind(component, view, R.layout.fragment_unscratched_coupon);
  }
}
