/*
 * Builds the concrete binding for the reward tab layout: mapBindings places the root LinearLayout
 * in slot 0 and the four id-tagged views in slots 1 to 4. The constructor passes these views to
 * the parent fields and marks everything dirty. Because the layout declares no variables,
 * executeBindings only clears mDirtyFlags and touches no view.
 */
package com.mitalio.iConnect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;

public class FragmentRewardTabBindingImpl extends FragmentRewardTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indices the constructor casts from, so changing one here
        // means changing the matching cast below.
        sViewsWithIds.put(R.id.ivbackCouponReward, 1);
        sViewsWithIds.put(R.id.titleCouponFlyer, 2);
        sViewsWithIds.put(R.id.tabLayoutReward, 3);
        sViewsWithIds.put(R.id.viewPagerRewardTab, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentRewardTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRewardTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor, so the TabLayout from slot 3 comes before the
        // title text from slot 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TabLayout) bindings[3]
            , (TextViewRegular) bindings[2]
            , (ViewPager) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag that mapBindings relied on is cleared from the root, and then setRootTag records
        // this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit is enough, because with no variables the only case is a full
                // rebind.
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
