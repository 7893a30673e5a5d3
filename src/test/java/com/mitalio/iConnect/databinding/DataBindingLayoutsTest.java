package com.mitalio.iConnect.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitalio.iConnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    /** DataBindingUtil finds each layout's Impl through the mappers (root tag) and binds every view field (ids, types). */
    @Test
    public void layoutsInflateIntoTheirBindingsWithEveryViewBound() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        int[] layouts = {R.layout.fragment_reward_tab, R.layout.fragment_fan_redeem_gift,
                R.layout.fragment_quize_page, R.layout.activity_secondary_scheme_report};
        Class<?>[] impls = {FragmentRewardTabBindingImpl.class, FragmentFanRedeemGiftBindingImpl.class,
                FragmentQuizePageBindingImpl.class, ActivitySecondarySchemeReportBindingImpl.class};
        for (int i = 0; i < layouts.length; i++) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts[i], null, false);
            assertEquals(impls[i], binding.getClass());
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    assertNotNull(impls[i].getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
