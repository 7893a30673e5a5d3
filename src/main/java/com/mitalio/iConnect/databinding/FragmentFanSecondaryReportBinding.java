/*
 * Declares the typed view references for the secondary-report fragment layout and the static ways
 * to obtain them. A subclass locates the views and passes them to the protected constructor, which
 * stores each one once in a final public field. The inflate overloads build
 * R.layout.fragment_fan_secondary_report, and the bind overloads wrap a view that already holds
 * that layout. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one, which call
 * into ViewDataBinding.
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.custom_text_view.TextViewBold;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;

public abstract class FragmentFanSecondaryReportBinding extends ViewDataBinding {
  /**
   * The non-null annotations on these fields are not enforced by this class; the constructor
   * stores whatever it is given.
   */
  @NonNull
  public final TextViewRegular CouponAvailableTitle;

  @NonNull
  public final RelativeLayout RelFanSecUploadPic;

  @NonNull
  public final Button btnSubmitSecReport;

  @NonNull
  public final EditText etSecFanValue;

  @NonNull
  public final EditText etSecInvoice;

  @NonNull
  public final EditText etSecInvoiceValue;

  @NonNull
  public final ImageView imageCouponAvailable;

  @NonNull
  public final ImageView ivBackSecReport;

  @NonNull
  public final ImageView ivFanSecUploadClose;

  @NonNull
  public final ImageView ivFanSecUploadPic;

  @NonNull
  public final LinearLayout linSecUploadImage;

  @NonNull
  public final LinearLayout linSecUploadImage1;

  @NonNull
  public final TextViewRegular titleSecReportTitle;

  @NonNull
  public final Toolbar toolbarFanInfo;

  @NonNull
  public final TextViewBold tvCouponAvailableCount;

  @NonNull
  public final TextViewRegular tvSecFanValue;

  @NonNull
  public final TextViewRegular tvSecInvoice;

  @NonNull
  public final TextViewRegular tvSecInvoiceValue;

  /**
   * Parameter order alone decides where each view lands, so a subclass that swaps two arguments of
   * the same type, such as the three EditText inputs, still compiles but assigns the wrong view to
   * the field.
   */
  protected FragmentFanSecondaryReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewRegular CouponAvailableTitle, RelativeLayout RelFanSecUploadPic,
      Button btnSubmitSecReport, EditText etSecFanValue, EditText etSecInvoice,
      EditText etSecInvoiceValue, ImageView imageCouponAvailable, ImageView ivBackSecReport,
      ImageView ivFanSecUploadClose, ImageView ivFanSecUploadPic, LinearLayout linSecUploadImage,
      LinearLayout linSecUploadImage1, TextViewRegular titleSecReportTitle,
      Toolbar toolbarFanInfo, TextViewBold tvCouponAvailableCount, TextViewRegular tvSecFanValue,
      TextViewRegular tvSecInvoice, TextViewRegular tvSecInvoiceValue) {
    // _localFieldCount tells the parent how many observable fields to track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.CouponAvailableTitle = CouponAvailableTitle;
    this.RelFanSecUploadPic = RelFanSecUploadPic;
    this.btnSubmitSecReport = btnSubmitSecReport;
    this.etSecFanValue = etSecFanValue;
    this.etSecInvoice = etSecInvoice;
    this.etSecInvoiceValue = etSecInvoiceValue;
    this.imageCouponAvailable = imageCouponAvailable;
    this.ivBackSecReport = ivBackSecReport;
    this.ivFanSecUploadClose = ivFanSecUploadClose;
    this.ivFanSecUploadPic = ivFanSecUploadPic;
    this.linSecUploadImage = linSecUploadImage;
    this.linSecUploadImage1 = linSecUploadImage1;
    this.titleSecReportTitle = titleSecReportTitle;
    this.toolbarFanInfo = toolbarFanInfo;
    this.tvCouponAvailableCount = tvCouponAvailableCount;
    this.tvSecFanValue = tvSecFanValue;
    this.tvSecInvoice = tvSecInvoice;
    this.tvSecInvoiceValue = tvSecInvoiceValue;
  }

  @NonNull
  public static FragmentFanSecondaryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form with the default component; when attachToParent is true, the
    // inflated tree is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFanSecondaryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal returns the binding for the newly inflated root; the explicit type argument
    // lets the result be returned without a cast.
    return ViewDataBinding.<FragmentFanSecondaryReportBinding>inflateInternal(inflater, R.layout.fragment_fan_secondary_report, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentFanSecondaryReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent; see the two-argument overload for what that implies.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFanSecondaryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is not attached, and any layout parameters
    // declared on the root element are not applied.
    return ViewDataBinding.<FragmentFanSecondaryReportBinding>inflateInternal(inflater, R.layout.fragment_fan_secondary_report, null, false, component);
  }

  public static FragmentFanSecondaryReportBinding bind(@NonNull View view) {
    // Intended for a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFanSecondaryReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which layout's binding to build for the view, and the result
    // is cast to this class.
    return (FragmentFanSecondaryReportBinding)bind(component, view, R.layout.fragment_fan_secondary_report);
  }
}
