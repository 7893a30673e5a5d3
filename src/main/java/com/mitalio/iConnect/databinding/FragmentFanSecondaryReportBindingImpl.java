/*
 * Locates the secondary-report views and supplies them to the abstract parent's fields. A static
 * table gives each of the 18 view ids a slot from 1 to 18. mapBindings walks the inflated tree
 * into a 19-slot array, with slot 0 holding the root RelativeLayout. The constructor passes the
 * slots to the parent in the parent's parameter order and then marks the binding dirty. The layout
 * declares nothing to bind, so the dirty flag is the only state and executeBindings only clears
 * it.
 */
package com.mitalio.iConnect.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.custom_text_view.TextViewBold;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;

public class FragmentFanSecondaryReportBindingImpl extends FragmentFanSecondaryReportBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // These slot numbers must match the indices read in the private constructor; changing one
    // without the other makes a cast fail or hands the wrong view to a field.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_fan_info, 1);
    sViewsWithIds.put(R.id.ivBackSecReport, 2);
    sViewsWithIds.put(R.id.titleSecReportTitle, 3);
    sViewsWithIds.put(R.id.imageCouponAvailable, 4);
    sViewsWithIds.put(R.id.tvCouponAvailableCount, 5);
    sViewsWithIds.put(R.id.CouponAvailableTitle, 6);
    sViewsWithIds.put(R.id.tvSecInvoice, 7);
    sViewsWithIds.put(R.id.etSecInvoice, 8);
    sViewsWithIds.put(R.id.tvSecInvoiceValue, 9);
    sViewsWithIds.put(R.id.etSecInvoiceValue, 10);
    sViewsWithIds.put(R.id.tvSecFanValue, 11);
    sViewsWithIds.put(R.id.etSecFanValue, 12);
    sViewsWithIds.put(R.id.linSecUploadImage1, 13);
    sViewsWithIds.put(R.id.linSecUploadImage, 14);
    sViewsWithIds.put(R.id.RelFanSecUploadPic, 15);
    sViewsWithIds.put(R.id.ivFanSecUploadPic, 16);
    sViewsWithIds.put(R.id.ivFanSecUploadClose, 17);
    sViewsWithIds.put(R.id.btnSubmitSecReport, 18);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public FragmentFanSecondaryReportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 19 is the highest slot, 18, plus one for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private FragmentFanSecondaryReportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, the parent's first view parameter is CouponAvailableTitle, which is registered
    // at slot 6, so bindings[6] is passed first; the 0 means no observable fields.
    super(bindingComponent, root, 0
        , (TextViewRegular) bindings[6]
        , (RelativeLayout) bindings[15]
        , (Button) bindings[18]
        , (EditText) bindings[12]
        , (EditText) bindings[8]
        , (EditText) bindings[10]
        , (ImageView) bindings[4]
        , (ImageView) bindings[2]
        , (ImageView) bindings[17]
        , (ImageView) bindings[16]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[13]
        , (TextViewRegular) bindings[3]
        , (Toolbar) bindings[1]
        , (TextViewBold) bindings[5]
        , (TextViewRegular) bindings[11]
        , (TextViewRegular) bindings[7]
        , (TextViewRegular) bindings[9]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer has already set every flag bit; invalidateAll narrows the flags to bit
    // 0 and requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction until the first executeBindings, and again after each
      // invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // The layout has no variables, so both arguments are ignored and true is returned for any
      // id.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields, no observable is ever registered, so this always reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
