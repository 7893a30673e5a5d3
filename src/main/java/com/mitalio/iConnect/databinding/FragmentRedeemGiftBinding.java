/*
 * Abstract binding for the fragment_redeem_gift layout, exposing its submit button, reward list
 * and two total-value text views as final fields. Static inflate methods go through
 * ViewDataBinding.inflateInternal, and bind methods attach to an already inflated view; the forms
 * without a component delegate to the deprecated ones with DataBindingUtil's default component. A
 * subclass locates the child views and passes them to the constructor.
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.custom_text_view.TextViewBold;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;

public abstract class FragmentRedeemGiftBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRedeemGiftSubmit;

  @NonNull
  public final RecyclerView gvRewardGift;

  @NonNull
  public final TextViewBold tvTotalValueAvailable;

  @NonNull
  public final TextViewRegular tvTotalValueAvailableTitle;

  /**
   * Child views arrive already located, in the order the subclass passes them; this constructor
   * only stores them.
   */
  protected FragmentRedeemGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRedeemGiftSubmit,
      RecyclerView gvRewardGift,
      TextViewBold tvTotalValueAvailable,
      TextViewRegular tvTotalValueAvailableTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRedeemGiftSubmit = btnRedeemGiftSubmit;
    this.gvRewardGift = gvRewardGift;
    this.tvTotalValueAvailable = tvTotalValueAvailable;
    this.tvTotalValueAvailableTitle = tvTotalValueAvailableTitle;
  }

  @NonNull
  public static FragmentRedeemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRedeemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentRedeemGiftBinding>inflateInternal(inflater, R.layout.fragment_redeem_gift, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentRedeemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent-less form below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRedeemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the inflated root is returned unattached to any
    // container.
    return ViewDataBinding.<FragmentRedeemGiftBinding>inflateInternal(inflater, R.layout.fragment_redeem_gift, null, false, component);
  }

  public static FragmentRedeemGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedeemGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout's id and casts the result to this type.
    return (FragmentRedeemGiftBinding)bind(component, view, R.layout.fragment_redeem_gift);
  }
}
