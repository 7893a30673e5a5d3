/*
 * Gives typed access to eight views of the fragment_coupon_available layout: a RecyclerView, two
 * ImageViews, two LinearLayouts and three styled text views. It also provides the factories that
 * produce the concrete binding for that layout. inflate calls go through
 * ViewDataBinding.inflateInternal and bind calls through ViewDataBinding.bind, each with
 * R.layout.fragment_coupon_available. The concrete subclass the library picks passes the views to
 * the protected constructor, which stores them in final fields. The fragment code then reads those
 * fields.
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.custom_text_view.TextViewBold;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;

public abstract class FragmentCouponAvailableBinding extends ViewDataBinding {
  /**
   * The fully qualified type is the same TextViewRegular class imported above. The capitalised
   * name is a plain field name and is used as-is.
   */
  @NonNull
  public final com.mitalio.iConnect.custom_text_view.TextViewRegular CouponAvailableTitle;

  /**
   * Holds only the RecyclerView reference. Any adapter or layout manager must be set by the code
   * using this binding.
   */
  @NonNull
  public final RecyclerView couponsAvailableList;

  @NonNull
  public final ImageView imageCouponAvailable;

  @NonNull
  public final ImageView imgShareCouponAvailable;

  @NonNull
  public final LinearLayout linCouponAvailable;

  @NonNull
  public final LinearLayout linstatus;

  /**
   * The one TextViewBold in the layout. Other labels use TextViewRegular.
   */
  @NonNull
  public final TextViewBold tvCouponAvailableCount;

  @NonNull
  public final TextViewRegular tvCouponAvailableNoTitle;

  /**
   * Parameters are sorted by name, with uppercase before lowercase. CouponAvailableTitle therefore
   * comes before couponsAvailableList, and tvCouponAvailableCount before tvCouponAvailableNoTitle.
   * A subclass must pass its views in this order.
   */
  protected FragmentCouponAvailableBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      com.mitalio.iConnect.custom_text_view.TextViewRegular CouponAvailableTitle,
      RecyclerView couponsAvailableList, ImageView imageCouponAvailable,
      ImageView imgShareCouponAvailable, LinearLayout linCouponAvailable,
      LinearLayout linstatus, TextViewBold tvCouponAvailableCount,
      TextViewRegular tvCouponAvailableNoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CouponAvailableTitle = CouponAvailableTitle;
    this.couponsAvailableList = couponsAvailableList;
    this.imageCouponAvailable = imageCouponAvailable;
    this.imgShareCouponAvailable = imgShareCouponAvailable;
    this.linCouponAvailable = linCouponAvailable;
    this.linstatus = linstatus;
    this.tvCouponAvailableCount = tvCouponAvailableCount;
    this.tvCouponAvailableNoTitle = tvCouponAvailableNoTitle;
  }

  @NonNull
  public static FragmentCouponAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app installs one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fragment layout into root when attachToRoot is true. Otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentCouponAvailableBinding>inflateInternal(inflater, R.layout.fragment_coupon_available, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCouponAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCouponAvailableBinding>inflateInternal(inflater, R.layout.fragment_coupon_available, null, false, component);
  }

  public static FragmentCouponAvailableBinding bind(@NonNull View view) {
    // Binds an already inflated root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCouponAvailableBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast from the base binding type. The view should come from
    // fragment_coupon_available.
    return (FragmentCouponAvailableBinding)bind(component, view, R.layout.fragment_coupon_available);
  }
}
