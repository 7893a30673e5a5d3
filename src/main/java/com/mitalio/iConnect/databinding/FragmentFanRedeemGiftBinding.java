/*
 * Gives typed access to the eight id'd views of fragment_fan_redeem_gift, covering a submit
 * button, a back image, a container, a list, a toolbar and three text views. A subclass hands all
 * of them to the protected constructor once, and they are never reassigned. Callers get an
 * instance from inflate, which builds a new tree from the layout id, or from bind, which wraps an
 * existing root. Both paths fetch the default binding component first unless a component is passed
 * to the deprecated overloads.
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.custom_text_view.TextViewBold;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;

public abstract class FragmentFanRedeemGiftBinding extends ViewDataBinding {
  /**
   * Every view field is final and set only in the constructor, so a binding keeps pointing at the
   * same view objects for its whole life.
   */
  @NonNull
  public final Button btnFanRedeemGiftSubmit;

  @NonNull
  public final ImageView ivBackRedeemGift;

  @NonNull
  public final LinearLayout linFanRedeemGift;

  @NonNull
  public final RecyclerView recycleFanRedeemGift;

  /**
   * The two TextViewRegular fields and the TextViewBold field use the app's custom text view
   * classes, so the layout must declare those exact types for the subclass's casts to succeed.
   */
  @NonNull
  public final TextViewRegular titleSecReportTitle;

  @NonNull
  public final Toolbar toolbarFanInfo;

  @NonNull
  public final TextViewBold tvFanTotalValue;

  @NonNull
  public final TextViewRegular tvFanTotalValueTitle;

  protected FragmentFanRedeemGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFanRedeemGiftSubmit,
      ImageView ivBackRedeemGift,
      LinearLayout linFanRedeemGift,
      RecyclerView recycleFanRedeemGift,
      TextViewRegular titleSecReportTitle,
      Toolbar toolbarFanInfo,
      TextViewBold tvFanTotalValue,
      TextViewRegular tvFanTotalValueTitle) {
    // Java requires super first, so ViewDataBinding records the root and component before any view
    // field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFanRedeemGiftSubmit = btnFanRedeemGiftSubmit;
    this.ivBackRedeemGift = ivBackRedeemGift;
    this.linFanRedeemGift = linFanRedeemGift;
    this.recycleFanRedeemGift = recycleFanRedeemGift;
    this.titleSecReportTitle = titleSecReportTitle;
    this.toolbarFanInfo = toolbarFanInfo;
    this.tvFanTotalValue = tvFanTotalValue;
    this.tvFanTotalValueTitle = tvFanTotalValueTitle;
  }

  @NonNull
  public static FragmentFanRedeemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards to the four-argument overload with the default component; attachToParent true adds
    // the root to parent immediately.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFanRedeemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The type argument fixes the return type, and inflateInternal inflates
    // fragment_fan_redeem_gift and returns its binding.
    return ViewDataBinding.<FragmentFanRedeemGiftBinding>inflateInternal(inflater, R.layout.fragment_fan_redeem_gift, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentFanRedeemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFanRedeemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToParent false leave the root detached and without parent-derived
    // layout parameters.
    return ViewDataBinding.<FragmentFanRedeemGiftBinding>inflateInternal(inflater, R.layout.fragment_fan_redeem_gift, null, false, component);
  }

  public static FragmentFanRedeemGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFanRedeemGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a fragment_fan_redeem_gift tree for this cast to
    // hold.
    return (FragmentFanRedeemGiftBinding)bind(component, view, R.layout.fragment_fan_redeem_gift);
  }
}
