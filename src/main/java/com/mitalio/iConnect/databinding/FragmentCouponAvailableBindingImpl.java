/*
 * Binds the coupon-available layout. A static table maps view ids to slots in a bindings array,
 * and the constructor casts each slot into the view fields of FragmentCouponAvailableBinding. The
 * dirty-flag cycle then runs with no variables or expressions to apply.
 */
package com.mitalio.iConnect.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.custom_text_view.TextViewBold;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;

public class FragmentCouponAvailableBindingImpl extends FragmentCouponAvailableBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Each id maps to its index in the array that mapBindings fills. Slot 0 is the root view, so
    // the numbering starts at 1.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.linCouponAvailable, 1);
    sViewsWithIds.put(R.id.imageCouponAvailable, 2);
    sViewsWithIds.put(R.id.imgShareCouponAvailable, 3);
    sViewsWithIds.put(R.id.tvCouponAvailableCount, 4);
    sViewsWithIds.put(R.id.CouponAvailableTitle, 5);
    sViewsWithIds.put(R.id.linstatus, 6);
    sViewsWithIds.put(R.id.tvCouponAvailableNoTitle, 7);
    sViewsWithIds.put(R.id.couponsAvailableList, 8);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentCouponAvailableBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 9 is the array size: the root at 0 plus the eight ids at 1 to 8. Adding an id needs both
    // a new table entry and a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentCouponAvailableBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable local fields. The arguments follow the base constructor's order,
    // not slot order (5, 8, 2, 3, 1, 6, 4, 7), and each cast must match the view type in the
    // layout or a ClassCastException is thrown here.
    super(bindingComponent, root, 0
        , (TextViewRegular) bindings[5]
        , (RecyclerView) bindings[8]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[6]
        , (TextViewBold) bindings[4]
        , (TextViewRegular) bindings[7]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings read from the root. setRootTag then stores this binding on
    // the root view so the view can be looked up back to its binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules a first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0 is the only flag. requestRebind then schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction until executeBindings zeroes the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so every id is reported as set and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared under the same lock that invalidateAll writes under. With no
      // expressions there is nothing else to apply.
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
