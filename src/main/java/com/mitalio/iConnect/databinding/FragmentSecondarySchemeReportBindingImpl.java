/*
 * Concrete binding for fragment_secondary_scheme_report. The public constructor maps twenty-one
 * id'd views plus the root into an array in one tree walk, and the private constructor casts each
 * slot and passes it up in the parent constructor's argument order. That order differs from the
 * slot numbers. The layout declares no variables, so the dirty-flag cycle of invalidateAll,
 * requestRebind and executeBindings only sets and clears a flag without touching any view.
 */
package com.mitalio.iConnect.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class FragmentSecondarySchemeReportBindingImpl extends FragmentSecondarySchemeReportBinding {

  /**
   * No included layouts need their own binding objects, so this stays null.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, and ids take slots 1 to 21 in the order they are put here.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ivbackSecondaryScheme, 1);
    sViewsWithIds.put(R.id.titleSchemeFlyer, 2);
    sViewsWithIds.put(R.id.relsearch, 3);
    sViewsWithIds.put(R.id.auto_complete_edit_text, 4);
    sViewsWithIds.put(R.id.linDealerInfo, 5);
    sViewsWithIds.put(R.id.txtRetailerId, 6);
    sViewsWithIds.put(R.id.txtSecOwnerName, 7);
    sViewsWithIds.put(R.id.txtSecPhoneNo, 8);
    sViewsWithIds.put(R.id.lininputReport, 9);
    sViewsWithIds.put(R.id.tvSecInvoice, 10);
    sViewsWithIds.put(R.id.etSecInvoice, 11);
    sViewsWithIds.put(R.id.tvSecInvoiceValue, 12);
    sViewsWithIds.put(R.id.etSecInvoiceValue, 13);
    sViewsWithIds.put(R.id.tvSecondarySchemeDate, 14);
    sViewsWithIds.put(R.id.etSecondarySchemeDate, 15);
    sViewsWithIds.put(R.id.tvSecFanValue, 16);
    sViewsWithIds.put(R.id.etSecFanValue, 17);
    sViewsWithIds.put(R.id.tvSecLightValue, 18);
    sViewsWithIds.put(R.id.etSecLightValue, 19);
    sViewsWithIds.put(R.id.tvNO_of_Coupon, 20);
    sViewsWithIds.put(R.id.btnSecSchemeSub, 21);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentSecondarySchemeReportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 22 is the root slot plus 21 ids. A new id slotted at 22 would need this count raised to 23.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private FragmentSecondarySchemeReportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the table. auto_complete_edit_text in slot 4 becomes a SearchableSpinner, and
    // etSecondarySchemeDate in slot 15 becomes a TextViewRegular, while the other et ids become
    // EditText. A layout type change for any of these throws ClassCastException here.
    super(bindingComponent, root, 0
        , (SearchableSpinner) bindings[4]
        , (Button) bindings[21]
        , (EditText) bindings[17]
        , (EditText) bindings[11]
        , (EditText) bindings[13]
        , (EditText) bindings[19]
        , (TextViewRegular) bindings[15]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[9]
        , (RelativeLayout) bindings[3]
        , (TextViewRegular) bindings[2]
        , (TextView) bindings[20]
        , (TextViewRegular) bindings[16]
        , (TextViewRegular) bindings[10]
        , (TextViewRegular) bindings[12]
        , (TextViewRegular) bindings[18]
        , (TextViewRegular) bindings[14]
        , (TextViewRegular) bindings[6]
        , (TextViewRegular) bindings[7]
        , (TextViewRegular) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's plain tag is cleared before setRootTag records this binding on root for
    // DataBindingUtil lookups.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Placed last so the first rebind request comes only after all fields are set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the one flag in the mapping below, and setting it is enough for
        // hasPendingBindings to report pending work.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A non-zero flag means executeBindings has not yet run since the last invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false because the local field count is 0, so no observable field can report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the flags under the lock invalidateAll uses. No expressions exist, so the views
      // keep their layout values.
      mDirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
