/*
 * Binds the redeem-gift fragment layout. A static table gives each view id a slot, and mapBindings
 * fills a nine-slot array from the inflated tree. The constructor passes slots 1 to 8 to the
 * parent's view fields and keeps slot 0 as the root LinearLayout. Since nothing is bound, the only
 * state is mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, each under the instance lock.
 */
package com.mitalio.iConnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitalio.iConnect.R;

public class FragmentFanRedeemGiftBindingImpl extends FragmentFanRedeemGiftBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 holds the root, so the highest slot, 8, plus the
        // root gives the size 9 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_fan_info, 1);
        sViewsWithIds.put(R.id.ivBackRedeemGift, 2);
        sViewsWithIds.put(R.id.titleSecReportTitle, 3);
        sViewsWithIds.put(R.id.linFanRedeemGift, 4);
        sViewsWithIds.put(R.id.tvFanTotalValue, 5);
        sViewsWithIds.put(R.id.tvFanTotalValueTitle, 6);
        sViewsWithIds.put(R.id.recycleFanRedeemGift, 7);
        sViewsWithIds.put(R.id.btnFanRedeemGiftSubmit, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFanRedeemGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFanRedeemGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so the button
        // from slot 8 comes first; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.mitalio.iConnect.custom_text_view.TextViewRegular) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.mitalio.iConnect.custom_text_view.TextViewBold) bindings[5]
            , (com.mitalio.iConnect.custom_text_view.TextViewRegular) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already run by this point, so the all-ones starting flag value
        // becomes 0x1 before the constructor returns.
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
            // Nothing is bound, so clearing the flag is the whole pass; afterwards
            // hasPendingBindings returns false until invalidateAll runs again.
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
