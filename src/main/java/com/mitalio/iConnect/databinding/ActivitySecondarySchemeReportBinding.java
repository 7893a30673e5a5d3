/*
 * Holds the 22 views of the activity_secondary_scheme_report layout as final typed fields. They
 * comprise a SearchableSpinner, five EditTexts, a Button, containers and text labels. They are
 * created by inflating that layout or by binding an already inflated root. The inflate overloads
 * converge on ViewDataBinding.inflateInternal with R.layout.activity_secondary_scheme_report, and
 * the bind overloads on ViewDataBinding.bind with the same id. The library's chosen subclass
 * supplies every view once through the protected constructor. Callers read the fields, for example
 * the EditTexts' text, and nothing here binds data into them.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public abstract class ActivitySecondarySchemeReportBinding extends ViewDataBinding {
  /**
   * Typed as SearchableSpinner, so its spinner and search methods are available without a cast.
   */
  @NonNull
  public final SearchableSpinner autoCompleteEditText;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final Button btnSecSchemeSub;

  /**
   * Each EditText is a separate field. Reading or validating their text is left to the code that
   * uses this binding.
   */
  @NonNull
  public final EditText etSecFanValue;

  @NonNull
  public final EditText etSecInvoice;

  @NonNull
  public final EditText etSecInvoiceValue;

  @NonNull
  public final EditText etSecLightValue;

  @NonNull
  public final EditText etSecondarySchemeDate;

  @NonNull
  public final ImageView ivbackSecondaryScheme;

  @NonNull
  public final LinearLayout linDealerInfo;

  @NonNull
  public final LinearLayout lininputReport;

  @NonNull
  public final RelativeLayout relsearch;

  @NonNull
  public final TextViewRegular titleSchemeFlyer;

  /**
   * Declared as a plain TextView, unlike the TextViewRegular labels. Only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final TextView tvNOOfCoupon;

  @NonNull
  public final TextViewRegular tvSecFanValue;

  @NonNull
  public final TextViewRegular tvSecInvoice;

  @NonNull
  public final TextViewRegular tvSecInvoiceValue;

  @NonNull
  public final TextViewRegular tvSecLightValue;

  @NonNull
  public final TextViewRegular tvSecondarySchemeDate;

  /**
   * Typed as TextViewRegular. Code holding this field can call that class's own methods directly.
   */
  @NonNull
  public final TextViewRegular txtRetailerId;

  @NonNull
  public final TextViewRegular txtSecOwnerName;

  @NonNull
  public final TextViewRegular txtSecPhoneNo;

  /**
   * All 22 views come in one parameter list sorted by field name. For example, etSecLightValue
   * precedes etSecondarySchemeDate because 'L' sorts before 'o'. A subclass must supply them in
   * exactly this order. Because the assignments below go by name, a swap of two same-typed
   * arguments, such as two EditTexts, would compile but leave the fields pointing at the wrong
   * views.
   */
  protected ActivitySecondarySchemeReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchableSpinner autoCompleteEditText, BottomNavigationView bottomNavigation,
      Button btnSecSchemeSub, EditText etSecFanValue, EditText etSecInvoice, EditText etSecInvoiceValue,
      EditText etSecLightValue, EditText etSecondarySchemeDate, ImageView ivbackSecondaryScheme,
      LinearLayout linDealerInfo, LinearLayout lininputReport, RelativeLayout relsearch,
      TextViewRegular titleSchemeFlyer, TextView tvNOOfCoupon, TextViewRegular tvSecFanValue,
      TextViewRegular tvSecInvoice, TextViewRegular tvSecInvoiceValue, TextViewRegular tvSecLightValue,
      TextViewRegular tvSecondarySchemeDate, TextViewRegular txtRetailerId,
      TextViewRegular txtSecOwnerName, TextViewRegular txtSecPhoneNo) {
    // _localFieldCount is forwarded unchanged. It tells the base class how many observable fields
    // to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteEditText = autoCompleteEditText;
    this.bottomNavigation = bottomNavigation;
    this.btnSecSchemeSub = btnSecSchemeSub;
    this.etSecFanValue = etSecFanValue;
    this.etSecInvoice = etSecInvoice;
    this.etSecInvoiceValue = etSecInvoiceValue;
    this.etSecLightValue = etSecLightValue;
    this.etSecondarySchemeDate = etSecondarySchemeDate;
    this.ivbackSecondaryScheme = ivbackSecondaryScheme;
    this.linDealerInfo = linDealerInfo;
    this.lininputReport = lininputReport;
    this.relsearch = relsearch;
    this.titleSchemeFlyer = titleSchemeFlyer;
    this.tvNOOfCoupon = tvNOOfCoupon;
    this.tvSecFanValue = tvSecFanValue;
    this.tvSecInvoice = tvSecInvoice;
    this.tvSecInvoiceValue = tvSecInvoiceValue;
    this.tvSecLightValue = tvSecLightValue;
    this.tvSecondarySchemeDate = tvSecondarySchemeDate;
    this.txtRetailerId = txtRetailerId;
    this.txtSecOwnerName = txtSecOwnerName;
    this.txtSecPhoneNo = txtSecPhoneNo;
  }

  @NonNull
  public static ActivitySecondarySchemeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySecondarySchemeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_secondary_scheme_report under root, attaching only if
    // attachToRoot is true.
    return ViewDataBinding.<ActivitySecondarySchemeReportBinding>inflateInternal(inflater, R.layout.activity_secondary_scheme_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySecondarySchemeReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySecondarySchemeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: root null and attachToRoot false, so the caller adds getRoot() to a
    // parent.
    return ViewDataBinding.<ActivitySecondarySchemeReportBinding>inflateInternal(inflater, R.layout.activity_secondary_scheme_report, null, false, component);
  }

  public static ActivitySecondarySchemeReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecondarySchemeReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the existing or new binding for a view inflated from this layout, cast to this
    // class.
    return (ActivitySecondarySchemeReportBinding)bind(component, view, R.layout.activity_secondary_scheme_report);
  }
}
