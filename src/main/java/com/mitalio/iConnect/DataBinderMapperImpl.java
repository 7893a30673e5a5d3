/*
 * Turns an inflated root view plus an Android layout resource id into the matching binding object
 * for the 31 layouts listed here. It also answers two reverse queries: from a tag string to a
 * layout id, and from a binding-resource id to its name. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local number, which selects a switch case. That case checks
 * the root view's tag before it constructs the binding. The local constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder and InnerLayoutIdLookup all describe the
 * same set of layouts and must be edited together. Every table is static and is filled once, in a
 * class initializer.
 */
package com.mitalio.iConnect;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitalio.iConnect.databinding.ActivityCouponStatusTabBindingImpl;
import com.mitalio.iConnect.databinding.ActivityRewardsTabBindingImpl;
import com.mitalio.iConnect.databinding.ActivitySecondarySchemeReportBindingImpl;
import com.mitalio.iConnect.databinding.FragmentCouponAvailableBindingImpl;
import com.mitalio.iConnect.databinding.FragmentCouponHistoryBindingImpl;
import com.mitalio.iConnect.databinding.FragmentCouponRecievedBindingImpl;
import com.mitalio.iConnect.databinding.FragmentCouponStatusBindingImpl;
import com.mitalio.iConnect.databinding.FragmentCouponStatusTabBindingImpl;
import com.mitalio.iConnect.databinding.FragmentDigitalSchemeBindingImpl;
import com.mitalio.iConnect.databinding.FragmentFanInvoiceHistoryBindingImpl;
import com.mitalio.iConnect.databinding.FragmentFanInvoicePdfBindingImpl;
import com.mitalio.iConnect.databinding.FragmentFanProgramBindingImpl;
import com.mitalio.iConnect.databinding.FragmentFanRedeemGiftBindingImpl;
import com.mitalio.iConnect.databinding.FragmentFanSecondaryReportBindingImpl;
import com.mitalio.iConnect.databinding.FragmentFanUploadImageBindingImpl;
import com.mitalio.iConnect.databinding.FragmentFlyerTabBindingImpl;
import com.mitalio.iConnect.databinding.FragmentPriceListTabBindingImpl;
import com.mitalio.iConnect.databinding.FragmentProgramInformationBindingImpl;
import com.mitalio.iConnect.databinding.FragmentQuizePageBindingImpl;
import com.mitalio.iConnect.databinding.FragmentRedeemGiftBindingImpl;
import com.mitalio.iConnect.databinding.FragmentRewardCouponHistoryBindingImpl;
import com.mitalio.iConnect.databinding.FragmentRewardTabBindingImpl;
import com.mitalio.iConnect.databinding.FragmentSchemeFlyerCategoryBindingImpl;
import com.mitalio.iConnect.databinding.FragmentSchemeFlyerRetailerTabBindingImpl;
import com.mitalio.iConnect.databinding.FragmentSecondarySchemeReportBindingImpl;
import com.mitalio.iConnect.databinding.FragmentUnscratchedCouponBindingImpl;
import com.mitalio.iConnect.databinding.FragmentUploadDebitNoteBindingImpl;
import com.mitalio.iConnect.databinding.FragmentUploadDeliveryChallanBindingImpl;
import com.mitalio.iConnect.databinding.RowRvCreateSaleOrderBindingImpl;
import com.mitalio.iConnect.databinding.SchemeBottomListTabBindingImpl;
import com.mitalio.iConnect.databinding.SchemeflyerTabLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Unknown layout ids and unknown tags give null or 0 rather than an exception. A layout this class
 * does know, but whose tag is missing or wrong, throws instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 31 with no gaps or repeats. None may be 0, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYCOUPONSTATUSTAB = 1;

  private static final int LAYOUT_ACTIVITYREWARDSTAB = 2;

  private static final int LAYOUT_ACTIVITYSECONDARYSCHEMEREPORT = 3;

  private static final int LAYOUT_FRAGMENTCOUPONAVAILABLE = 4;

  private static final int LAYOUT_FRAGMENTCOUPONHISTORY = 5;

  private static final int LAYOUT_FRAGMENTCOUPONRECIEVED = 6;

  private static final int LAYOUT_FRAGMENTCOUPONSTATUS = 7;

  private static final int LAYOUT_FRAGMENTCOUPONSTATUSTAB = 8;

  private static final int LAYOUT_FRAGMENTDIGITALSCHEME = 9;

  private static final int LAYOUT_FRAGMENTFANINVOICEHISTORY = 10;

  private static final int LAYOUT_FRAGMENTFANINVOICEPDF = 11;

  private static final int LAYOUT_FRAGMENTFANPROGRAM = 12;

  private static final int LAYOUT_FRAGMENTFANREDEEMGIFT = 13;

  private static final int LAYOUT_FRAGMENTFANSECONDARYREPORT = 14;

  private static final int LAYOUT_FRAGMENTFANUPLOADIMAGE = 15;

  private static final int LAYOUT_FRAGMENTFLYERTAB = 16;

  private static final int LAYOUT_FRAGMENTPRICELISTTAB = 17;

  private static final int LAYOUT_FRAGMENTPROGRAMINFORMATION = 18;

  private static final int LAYOUT_FRAGMENTQUIZEPAGE = 19;

  private static final int LAYOUT_FRAGMENTREDEEMGIFT = 20;

  private static final int LAYOUT_FRAGMENTREWARDCOUPONHISTORY = 21;

  private static final int LAYOUT_FRAGMENTREWARDTAB = 22;

  private static final int LAYOUT_FRAGMENTSCHEMEFLYERCATEGORY = 23;

  private static final int LAYOUT_FRAGMENTSCHEMEFLYERRETAILERTAB = 24;

  private static final int LAYOUT_FRAGMENTSECONDARYSCHEMEREPORT = 25;

  private static final int LAYOUT_FRAGMENTUNSCRATCHEDCOUPON = 26;

  private static final int LAYOUT_FRAGMENTUPLOADDEBITNOTE = 27;

  private static final int LAYOUT_FRAGMENTUPLOADDELIVERYCHALLAN = 28;

  private static final int LAYOUT_ROWRVCREATESALEORDER = 29;

  private static final int LAYOUT_SCHEMEBOTTOMLISTTAB = 30;

  private static final int LAYOUT_SCHEMEFLYERTABLAYOUT = 31;

  /**
   * Maps R.layout ids to the local numbers above. The capacity of 31 matches the entry count but
   * is not a limit, since SparseIntArray grows when more keys are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each layout must be put here exactly once. If a layout is left out, getDataBinder returns
    // null for it even though its switch case exists. A second put with the same key would
    // silently replace the earlier local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_status_tab, LAYOUT_ACTIVITYCOUPONSTATUSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rewards_tab, LAYOUT_ACTIVITYREWARDSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secondary_scheme_report, LAYOUT_ACTIVITYSECONDARYSCHEMEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_available, LAYOUT_FRAGMENTCOUPONAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_history, LAYOUT_FRAGMENTCOUPONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_recieved, LAYOUT_FRAGMENTCOUPONRECIEVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_status, LAYOUT_FRAGMENTCOUPONSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_status_tab, LAYOUT_FRAGMENTCOUPONSTATUSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_scheme, LAYOUT_FRAGMENTDIGITALSCHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fan_invoice_history, LAYOUT_FRAGMENTFANINVOICEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fan_invoice_pdf, LAYOUT_FRAGMENTFANINVOICEPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fan_program, LAYOUT_FRAGMENTFANPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fan_redeem_gift, LAYOUT_FRAGMENTFANREDEEMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fan_secondary_report, LAYOUT_FRAGMENTFANSECONDARYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fan_upload_image, LAYOUT_FRAGMENTFANUPLOADIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flyer_tab, LAYOUT_FRAGMENTFLYERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_price_list_tab, LAYOUT_FRAGMENTPRICELISTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_program_information, LAYOUT_FRAGMENTPROGRAMINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quize_page, LAYOUT_FRAGMENTQUIZEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_redeem_gift, LAYOUT_FRAGMENTREDEEMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reward_coupon_history, LAYOUT_FRAGMENTREWARDCOUPONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reward_tab, LAYOUT_FRAGMENTREWARDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scheme_flyer_category, LAYOUT_FRAGMENTSCHEMEFLYERCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scheme_flyer_retailer_tab, LAYOUT_FRAGMENTSCHEMEFLYERRETAILERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_secondary_scheme_report, LAYOUT_FRAGMENTSECONDARYSCHEMEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unscratched_coupon, LAYOUT_FRAGMENTUNSCRATCHEDCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_debit_note, LAYOUT_FRAGMENTUPLOADDEBITNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_delivery_challan, LAYOUT_FRAGMENTUPLOADDELIVERYCHALLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_rv_create_sale_order, LAYOUT_ROWRVCREATESALEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scheme_bottom_list_tab, LAYOUT_SCHEMEBOTTOMLISTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schemeflyer_tab_layout, LAYOUT_SCHEMEFLYERTABLAYOUT);
  }

  /**
   * Builds the binding for a single root view. Example: layoutId R.layout.fragment_flyer_tab looks
   * up to local 16 and selects case LAYOUT_FRAGMENTFLYERTAB. With the tag
   * "layout/fragment_flyer_tab_0" it returns a new FragmentFlyerTabBindingImpl built from
   * component and view. The view must be non-null for a known layout, because its tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout skips straight to return null, so only layouts this mapper knows are
    // required to carry a tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused for the null check, for every comparison and for the error
      // message.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is rejected here, before any case is tried, with a
      // RuntimeException rather than the IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number in the table has a case, and every case either returns or throws. So
      // once localizedLayoutId is above 0, control never falls out of this switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOUPONSTATUSTAB: {
          // The tag must equal the exact string "layout/<layout name>_0". equals is called on the
          // literal, so a tag that is not a String fails the test instead of throwing here.
          if ("layout/activity_coupon_status_tab_0".equals(tag)) {
            // component is passed through as given; this method does not check it for null.
            return new ActivityCouponStatusTabBindingImpl(component, view);
          }
          // Reached when the tag belongs to some other layout. For example, the tag
          // "layout/fragment_reward_tab_0" arriving with the activity_coupon_status_tab id ends
          // here, and the message includes the received tag.
          throw new IllegalArgumentException("The tag for activity_coupon_status_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREWARDSTAB: {
          if ("layout/activity_rewards_tab_0".equals(tag)) {
            return new ActivityRewardsTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rewards_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECONDARYSCHEMEREPORT: {
          if ("layout/activity_secondary_scheme_report_0".equals(tag)) {
            return new ActivitySecondarySchemeReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_secondary_scheme_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPONAVAILABLE: {
          if ("layout/fragment_coupon_available_0".equals(tag)) {
            return new FragmentCouponAvailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_available is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPONHISTORY: {
          if ("layout/fragment_coupon_history_0".equals(tag)) {
            return new FragmentCouponHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPONRECIEVED: {
          if ("layout/fragment_coupon_recieved_0".equals(tag)) {
            return new FragmentCouponRecievedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_recieved is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPONSTATUS: {
          if ("layout/fragment_coupon_status_0".equals(tag)) {
            return new FragmentCouponStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPONSTATUSTAB: {
          if ("layout/fragment_coupon_status_tab_0".equals(tag)) {
            return new FragmentCouponStatusTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_status_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIGITALSCHEME: {
          if ("layout/fragment_digital_scheme_0".equals(tag)) {
            return new FragmentDigitalSchemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_digital_scheme is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFANINVOICEHISTORY: {
          if ("layout/fragment_fan_invoice_history_0".equals(tag)) {
            return new FragmentFanInvoiceHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fan_invoice_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFANINVOICEPDF: {
          if ("layout/fragment_fan_invoice_pdf_0".equals(tag)) {
            return new FragmentFanInvoicePdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fan_invoice_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFANPROGRAM: {
          if ("layout/fragment_fan_program_0".equals(tag)) {
            return new FragmentFanProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fan_program is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFANREDEEMGIFT: {
          if ("layout/fragment_fan_redeem_gift_0".equals(tag)) {
            return new FragmentFanRedeemGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fan_redeem_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFANSECONDARYREPORT: {
          if ("layout/fragment_fan_secondary_report_0".equals(tag)) {
            return new FragmentFanSecondaryReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fan_secondary_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFANUPLOADIMAGE: {
          if ("layout/fragment_fan_upload_image_0".equals(tag)) {
            return new FragmentFanUploadImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fan_upload_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLYERTAB: {
          if ("layout/fragment_flyer_tab_0".equals(tag)) {
            return new FragmentFlyerTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flyer_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRICELISTTAB: {
          if ("layout/fragment_price_list_tab_0".equals(tag)) {
            return new FragmentPriceListTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_price_list_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRAMINFORMATION: {
          if ("layout/fragment_program_information_0".equals(tag)) {
            return new FragmentProgramInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_program_information is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUIZEPAGE: {
          if ("layout/fragment_quize_page_0".equals(tag)) {
            return new FragmentQuizePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quize_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREDEEMGIFT: {
          if ("layout/fragment_redeem_gift_0".equals(tag)) {
            return new FragmentRedeemGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_redeem_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREWARDCOUPONHISTORY: {
          if ("layout/fragment_reward_coupon_history_0".equals(tag)) {
            return new FragmentRewardCouponHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reward_coupon_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREWARDTAB: {
          if ("layout/fragment_reward_tab_0".equals(tag)) {
            return new FragmentRewardTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reward_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEMEFLYERCATEGORY: {
          if ("layout/fragment_scheme_flyer_category_0".equals(tag)) {
            return new FragmentSchemeFlyerCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scheme_flyer_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEMEFLYERRETAILERTAB: {
          if ("layout/fragment_scheme_flyer_retailer_tab_0".equals(tag)) {
            return new FragmentSchemeFlyerRetailerTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scheme_flyer_retailer_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSECONDARYSCHEMEREPORT: {
          if ("layout/fragment_secondary_scheme_report_0".equals(tag)) {
            return new FragmentSecondarySchemeReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_secondary_scheme_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNSCRATCHEDCOUPON: {
          if ("layout/fragment_unscratched_coupon_0".equals(tag)) {
            return new FragmentUnscratchedCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unscratched_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOADDEBITNOTE: {
          if ("layout/fragment_upload_debit_note_0".equals(tag)) {
            return new FragmentUploadDebitNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_debit_note is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOADDELIVERYCHALLAN: {
          if ("layout/fragment_upload_delivery_challan_0".equals(tag)) {
            return new FragmentUploadDeliveryChallanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_delivery_challan is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWRVCREATESALEORDER: {
          if ("layout/row_rv_create_sale_order_0".equals(tag)) {
            return new RowRvCreateSaleOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_rv_create_sale_order is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEMEBOTTOMLISTTAB: {
          if ("layout/scheme_bottom_list_tab_0".equals(tag)) {
            return new SchemeBottomListTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scheme_bottom_list_tab is invalid. Received: " + tag);
        }
        // This is the last case, local 31. A new layout needs four things: a constant above 31, a
        // put into INTERNAL_LAYOUT_ID_LOOKUP, a case here and an entry in InnerLayoutIdLookup.
        case  LAYOUT_SCHEMEFLYERTABLAYOUT: {
          if ("layout/schemeflyer_tab_layout_0".equals(tag)) {
            return new SchemeflyerTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schemeflyer_tab_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Multi-view variant, which builds no binding for any layout. A null or empty array gives null.
   * For a known layout, a first view without a tag throws a RuntimeException. Every other path
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check runs first so that reading views[0] below cannot go out of bounds or hit a null
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view method, where 0 means unknown and skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other entries in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id. For example, "layout/fragment_quize_page_0"
   * gives R.layout.fragment_quize_page. A null tag, or a tag not in InnerLayoutIdLookup such as
   * "layout/other_0", gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is non-null, so an unknown tag returns 0 instead of
    // throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup. Only id 0 has an entry, named "_all", and SparseArray.get
   * returns null for any other id, so null is a normal result.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new one-element list whose only dependency is the base adapters mapper
   * from the data-binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR-id names. Java initializes a nested class on first use, so this table is filled
   * the first time convertBrIdToString reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table read only by getLayoutId, and filled on first access in the same way as
   * InnerBrLookup. Its keys must be the same strings that getDataBinder compares against, and its
   * values the same layout ids that INTERNAL_LAYOUT_ID_LOOKUP holds, so that both directions
   * agree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 31 sets only the initial size; the HashMap resizes if more entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each key here matches the tag string tested in the getDataBinder case for the same layout.
      sKeys.put("layout/activity_coupon_status_tab_0", R.layout.activity_coupon_status_tab);
      sKeys.put("layout/activity_rewards_tab_0", R.layout.activity_rewards_tab);
      sKeys.put("layout/activity_secondary_scheme_report_0", R.layout.activity_secondary_scheme_report);
      sKeys.put("layout/fragment_coupon_available_0", R.layout.fragment_coupon_available);
      sKeys.put("layout/fragment_coupon_history_0", R.layout.fragment_coupon_history);
      sKeys.put("layout/fragment_coupon_recieved_0", R.layout.fragment_coupon_recieved);
      sKeys.put("layout/fragment_coupon_status_0", R.layout.fragment_coupon_status);
      sKeys.put("layout/fragment_coupon_status_tab_0", R.layout.fragment_coupon_status_tab);
      sKeys.put("layout/fragment_digital_scheme_0", R.layout.fragment_digital_scheme);
      sKeys.put("layout/fragment_fan_invoice_history_0", R.layout.fragment_fan_invoice_history);
      sKeys.put("layout/fragment_fan_invoice_pdf_0", R.layout.fragment_fan_invoice_pdf);
      sKeys.put("layout/fragment_fan_program_0", R.layout.fragment_fan_program);
      sKeys.put("layout/fragment_fan_redeem_gift_0", R.layout.fragment_fan_redeem_gift);
      sKeys.put("layout/fragment_fan_secondary_report_0", R.layout.fragment_fan_secondary_report);
      sKeys.put("layout/fragment_fan_upload_image_0", R.layout.fragment_fan_upload_image);
      sKeys.put("layout/fragment_flyer_tab_0", R.layout.fragment_flyer_tab);
      sKeys.put("layout/fragment_price_list_tab_0", R.layout.fragment_price_list_tab);
      sKeys.put("layout/fragment_program_information_0", R.layout.fragment_program_information);
      sKeys.put("layout/fragment_quize_page_0", R.layout.fragment_quize_page);
      sKeys.put("layout/fragment_redeem_gift_0", R.layout.fragment_redeem_gift);
      sKeys.put("layout/fragment_reward_coupon_history_0", R.layout.fragment_reward_coupon_history);
      sKeys.put("layout/fragment_reward_tab_0", R.layout.fragment_reward_tab);
      sKeys.put("layout/fragment_scheme_flyer_category_0", R.layout.fragment_scheme_flyer_category);
      sKeys.put("layout/fragment_scheme_flyer_retailer_tab_0", R.layout.fragment_scheme_flyer_retailer_tab);
      sKeys.put("layout/fragment_secondary_scheme_report_0", R.layout.fragment_secondary_scheme_report);
      sKeys.put("layout/fragment_unscratched_coupon_0", R.layout.fragment_unscratched_coupon);
      sKeys.put("layout/fragment_upload_debit_note_0", R.layout.fragment_upload_debit_note);
      sKeys.put("layout/fragment_upload_delivery_challan_0", R.layout.fragment_upload_delivery_challan);
      sKeys.put("layout/row_rv_create_sale_order_0", R.layout.row_rv_create_sale_order);
      sKeys.put("layout/scheme_bottom_list_tab_0", R.layout.scheme_bottom_list_tab);
      sKeys.put("layout/schemeflyer_tab_layout_0", R.layout.schemeflyer_tab_layout);
    }
  }
}
