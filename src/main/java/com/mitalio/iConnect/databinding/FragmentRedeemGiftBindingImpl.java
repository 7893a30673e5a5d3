/*
 * Concrete binding for the redeem-gift layout: a LinearLayout root with four id-mapped children, a
 * bold text view, a RecyclerView, a button and a regular text view. The public constructor maps
 * them into a five-slot array and the private one casts each slot into the fields declared by
 * FragmentRedeemGiftBinding, then keeps the root and invalidates. No variables or observed fields
 * exist, so executeBindings only clears the dirty flags.
 */
package com.mitalio.iConnect.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.custom_text_view.TextViewBold;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;

public class FragmentRedeemGiftBindingImpl extends FragmentRedeemGiftBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Indices here decide the slot each view occupies; the button, for example, is slot 3.
    sViewsWithIds.put(R.id.tvTotalValueAvailable, 1);
    sViewsWithIds.put(R.id.gvRewardGift, 2);
    sViewsWithIds.put(R.id.btnRedeemGiftSubmit, 3);
    sViewsWithIds.put(R.id.tvTotalValueAvailableTitle, 4);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentRedeemGiftBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 5: root at index 0 plus four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentRedeemGiftBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go in the superclass's parameter order, btnRedeemGiftSubmit first, so bindings[3],
    // [2], [1] and [4] fill button, list, bold total and title.
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (RecyclerView) bindings[2]
        , (TextViewBold) bindings[1]
        , (TextViewRegular) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Last step, after all final fields are set, so the scheduled rebind sees a complete binding.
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
