/*
 * Builds the request URLs for the partner-portal endpoints. Each endpoint is the base URL with an
 * operation name appended. Every builder that takes a Context goes through withParams. withParams
 * first lets commonParams add the session, app, device, network and screen values, then appends
 * the caller's own key/value pairs. A few builders skip that path and add only their own
 * parameters. PDIRequestFragmentURL returns a format string for the caller to fill.
 */
package com.mitalio.iConnect.core.api;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.mitalio.iConnect.BuildConfig;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.CommonUtility;

import java.util.List;

public class ServerConfig {

    /** The setting that points the app at a partner portal: a system property, else the code's own host. */
    public static final String BASE_URL_PROPERTY = "iconnect.base_url";

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, BuildConfig.UAT_BASE_URL);
    }

    /** The url with the request parameters every portal call carries: the user's session, the app, the device and the screen. */
    public static String newUrl(String url, Context context, String screenName) {
        // Adds only the common parameters, with no extra pairs.
        return withParams(url, context, screenName);
    }

    public static String getCreateOtpUrl(Context context, String mobileNo) {
        // The OTP calls pass the literal string "LoginActivity.class" as the screen name.
        // mobile_no is appended after the common parameters, so user_id and token are whatever the
        // preferences hold at that moment.
        return withParams(getBaseUrl() + "CreateOtp", context, "LoginActivity.class", "mobile_no", mobileNo);
    }

    public static String getVerifyOtpUrl(Context context, String mobileNo, String otp) {
        // With mobileNo "m" and otp "1234", the result is the base plus
        // "VerifyOtp?user_id=…&token=…&…&screen_name=LoginActivity.class&mobile_no=m&otp=1234".
        return withParams(getBaseUrl() + "VerifyOtp", context, "LoginActivity.class", "mobile_no", mobileNo, "otp", otp);
    }

    private static Uri.Builder commonParams(Uri.Builder builder, Context context, String screenName) {
        // Preferences are read when each URL is built, so a URL built before a token change still
        // carries the old token.
        SharedPrefsManager prefs = new SharedPrefsManager(context);
        // appVersionDetails returns an empty list when the package lookup fails. The size-2 checks
        // below then send empty strings instead of throwing.
        List<String> version = CommonUtility.appVersionDetails(context);
        return builder
                .appendQueryParameter("user_id", prefs.getString("user_id"))
                .appendQueryParameter("token", prefs.getString("token"))
                .appendQueryParameter("app_version", version.size() == 2 ? version.get(0) : "")
                .appendQueryParameter("app_version_code", version.size() == 2 ? version.get(1) : "")
                .appendQueryParameter("device_id", "" + CommonUtility.getDeviceId(context))
                .appendQueryParameter("device_name", CommonUtility.getDeviceName())
                .appendQueryParameter("os_type", "Android")
                .appendQueryParameter("os_version", Build.VERSION.RELEASE)
                .appendQueryParameter("language", CommonUtility.getAppLanguage(context))
                .appendQueryParameter("network_type", CommonUtility.getNetworkType(context))
                .appendQueryParameter("screen_name", screenName);
    }

    private static String withParams(String url, Context context, String screenName, String... keysAndValues) {
        // buildUpon keeps any query the given url already has, and the common parameters are
        // appended after it. Callers' extra pairs come last, so a key that repeats a common one is
        // added a second time, not replaced.
        Uri.Builder builder = commonParams(Uri.parse(url).buildUpon(), context, screenName);
        // keysAndValues is read as key, value pairs, and a trailing key without a value is
        // dropped. For example, ("a", "1", "b") appends only a=1.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            builder.appendQueryParameter(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Uri.Builder percent-encodes each key and value, so a value such as "Price List" goes out
        // as "Price%20List".
        return builder.build().toString();
    }

    // digital scheme: menu and flyers
    public static String getSchemeLabelUrl() {
        // The get…Url methods return bare endpoints with no query. Callers either send them as
        // they are or pass them as the url argument of a matching builder.
        return getBaseUrl() + "GetSchemeLabelData";
    }

    public static String getSchemeFlyerLabelURL() {
        return getBaseUrl() + "GetSchemeFlyerLabelData";
    }

    public static String getSchemeFlyerURL() {
        return getBaseUrl() + "GetSchemeFlyerData";
    }

    public static String newSchemeFlyerUrl(String url, Context context, String screenName, String header, String footer) {
        return withParams(url, context, screenName, "header", header, "footer", footer);
    }

    // digital scheme: secondary-scheme report
    public static String getDealerList(String userId) {
        // Carries only the given user_id, with no token, session or device parameters.
        return Uri.parse(getBaseUrl() + "GetDealerList").buildUpon().appendQueryParameter("user_id", userId).build().toString();
    }

    public static String sscPartnerDetails(String partnerId) {
        // Carries only partner_id, with none of the common parameters.
        return Uri.parse(getBaseUrl() + "SscPartnerDetails").buildUpon().appendQueryParameter("partner_id", partnerId).build().toString();
    }

    public static String getSecondarySchemeReportURL() {
        return getBaseUrl() + "SaveSecondarySchemeReport";
    }

    // home
    public static String getHomePageDataUrl() {
        return getBaseUrl() + "GetHomePageData";
    }

    public static String getCustomerPermissionUrl() {
        return getBaseUrl() + "GetCustomerPermission";
    }

    public static String getCustomerBottomMenuUrl() {
        return getBaseUrl() + "GetCustomerBottomMenu";
    }

    /** The bottom-menu url: the common parameters and the customer type the menu is made for. */
    public static String newCustomerBottomMenuUrl(String url, Context context, String screenName) {
        // customer_type is read from the stored "user_type" when the URL is built, so it follows
        // the current session.
        return withParams(url, context, screenName, "customer_type", new SharedPrefsManager(context).getString("user_type"));
    }

    // coupons and rewards
    public static String getCouponsReceivedURL() {
        return getBaseUrl() + "GetCouponsReceived";
    }

    public static String getCouponsHistoryURL() {
        return getBaseUrl() + "GetCouponsHistory";
    }

    public static String getCouponsAvailableURL() {
        return getBaseUrl() + "GetCouponsAvailable";
    }

    public static String getRedeemGiftUrl() {
        return getBaseUrl() + "GetRedeemGift";
    }

    public static String getSelectGiftURL() {
        return getBaseUrl() + "SelectGift";
    }

    public static String getRewardsCouponsHistoryUrl() {
        return getBaseUrl() + "GetRewardsCouponsHistory";
    }

    public static String getSuperDigitalDlrGiftCardUrl() {
        return getBaseUrl() + "GetSuperDigitalDlrGiftCard";
    }

    public static String getGiftCardRedeemUrl() {
        return getBaseUrl() + "GiftCardRedeem";
    }

    public static String getPriceListHeaderURL() {
        return getBaseUrl() + "GetPriceListHeader";
    }

    // quiz
    public static String getQuizeQuestionUrl() {
        return getBaseUrl() + "getQuizeQuestionData";
    }

    public static String getQuizeSaveURL() {
        return getBaseUrl() + "getQuizeSaveData";
    }

    public static String getRatingsUrl() {
        return getBaseUrl() + "getRatingsData";
    }

    public static String newQuizeUrl(String url, Context context, String screenName, int questId, String answerOption, String answerContext) {
        // The int question id is sent in decimal form, so 7 becomes "questId=7".
        return withParams(url, context, screenName, "questId", String.valueOf(questId), "answerOption", answerOption, "answerContext", answerContext);
    }

    // catalog
    public static String getCatalogMenuFooterUrl() {
        return getBaseUrl() + "GetCatalogMenuFooterData";
    }

    public static String newCatalogMenuUpperUrl(Context context, String screen, String productCategoryId) {
        // The catalog and price-list builders choose their own endpoint and take only the screen
        // name and one id.
        return withParams(getBaseUrl() + "GetCatalogMenuUpperData", context, screen, "product_category_id", productCategoryId);
    }

    public static String newCatalogSecondListUrl(Context context, String screen, String catalogMenuUpperId) {
        return withParams(getBaseUrl() + "GetCatalogSecondList", context, screen, "catalog_menu_upper_id", catalogMenuUpperId);
    }

    public static String newCatalogProductsUrl(Context context, String screen, String catalogMenuUpperId) {
        return withParams(getBaseUrl() + "GetCatalogProducts", context, screen, "catalog_menu_upper_id", catalogMenuUpperId);
    }

    public static String newCatalogProductSearchUrl(Context context, String screen, String productCatalogName) {
        return withParams(getBaseUrl() + "GetCatalogProductDetails", context, screen, "product_catalog_name", productCatalogName);
    }

    // scheme
    public static String getSchemePageDataUrl() {
        return getBaseUrl() + "GetSchemePageData";
    }

    // price list
    public static String newPriceListDataUrl(Context context, String screen, int parentCategoryId) {
        // parentCategoryId is sent in decimal form, so 12 becomes "parent_category_id=12".
        return withParams(getBaseUrl() + "GetPriceListData", context, screen, "parent_category_id", String.valueOf(parentCategoryId));
    }

    // pdi_request
    public static String getCaptureEventUrl() { return getBaseUrl() + "CaptureEvent"; }

    public static String getPDI_SaveRequest() { return getBaseUrl() + "SavePDIRequest"; }

    public static String savePDIRequest(String url, Context context, String screenName, String divisionId, String quantity, String date) {
        // The date string is sent as pdi_date exactly as given. No formatting happens here.
        return withParams(url, context, screenName, "division_id", divisionId, "quantity", quantity, "pdi_date", date);
    }

    /** The PDI request list, as a format for the 17 values PDIViewRequestFragment fills in. */
    public static String PDIRequestFragmentURL() {
        // The %s slots must be filled in this exact order. Unlike withParams, nothing here encodes
        // the values that go into them. This query also names fields that commonParams does not
        // send, such as os_version_name, ip_address, network_operator, time_captured and channel.
        return getBaseUrl() + "GetPDIRequestDetails?user_id=%s&token=%s&app_version=%s&app_version_code=%s&device_id=%s"
                + "&device_name=%s&os_type=%s&os_version_name=%s&os_version_code=%s&ip_address=%s&language=%s&screen_name=%s"
                + "&network_type=%s&network_operator=%s&time_captured=%s&channel=%s&RequestNo=%s";
    }

    public static String getPackingSlipData() { return getBaseUrl() + "GetPDIPackingSlipData"; }

    public static String packingslipdata(String url, Context context, String screenName, String requestNo) {
        // RequestNo is the only extra parameter, added after the common ones.
        return withParams(url, context, screenName, "RequestNo", requestNo);
    }

    public static String getPackageSlipSaveRequest() { return getBaseUrl() + "SavePDIPackingSlip"; }

    public static String savePackageSlipRequest(String url, Context context, String screenName) {
        // Only the common parameters are added. Any slip data is not placed in the URL by this
        // method.
        return newUrl(url, context, screenName);
    }

    public static String getDownloadDocUrl() { return getBaseUrl() + "DownloadPDIDocument"; }

    public static String getDownloadDocData(String url, Context context, String screenName, String requestNo, String type) {
        // Sends the same RequestNo and RequestType pair as newInvoiceImageUrl. The two differ only
        // in the url the caller passes.
        return withParams(url, context, screenName, "RequestNo", requestNo, "RequestType", type);
    }

    public static String getPdfUpdateRequest() { return getBaseUrl() + "UploadPDIDocument"; }

    public static String getPackingSlipDownloadRequest() { return getBaseUrl() + "GetPackingSlipPdf"; }

    public static String getDeliveryChalanRequest() { return getBaseUrl() + "GetDeliveryChallanPdf"; }

    public static String getDebitNoteDownloadRequest() { return getBaseUrl() + "GetDebitNotePdf"; }

    public static String downloadPdfRequest(String url, Context context, String screenName, String requestNo) {
        // The packing-slip, challan and debit-note PDF endpoints all use this one builder, each
        // keyed by RequestNo.
        return withParams(url, context, screenName, "RequestNo", requestNo);
    }

    public static String getDebitNoteImageUrl() { return getBaseUrl() + "GetPDIDocumentImages"; }

    public static String newInvoiceImageUrl(String url, Context context, String screenName, String requestNo, String type) {
        return withParams(url, context, screenName, "RequestNo", requestNo, "RequestType", type);
    }

    public static String getDeleteInvoiceUploadImageUrl() { return getBaseUrl() + "DeletePDIDocumentImage"; }

    public static String newdeleteUploadImageUrl(String url, Context context, String screenName, String requestNo, String imageId) {
        // image_id names the single image to delete within the given request.
        return withParams(url, context, screenName, "RequestNo", requestNo, "image_id", imageId);
    }

    public static String getuploadDeliveryChallanInvoiceDataRequest() { return getBaseUrl() + "SubmitPDIDocumentImages"; }

    public static String getdebitnotedataData() { return getBaseUrl() + "SavePDIDebitNote"; }

    public static String debitnotedata(String url, Context context, String screenName, String requestNo, String debitNoteNo,
                                       String issueDate, String eWayBillNo, String deliveryChallanRefNo, String otherRefNo) {
        // The keys must stay exactly as spelled. This call sends "Request_No", while the other PDI
        // builders send "RequestNo".
        return withParams(url, context, screenName, "Request_No", requestNo, "DebitNoteNumber", debitNoteNo, "IssueDate", issueDate,
                "EWayBillNo", eWayBillNo, "DeliveryChallanRefNo", deliveryChallanRefNo, "ChallanAndotherDocRefNo", otherRefNo);
    }

    public static String getdelchallanData() { return getBaseUrl() + "SavePDIDeliveryChallan"; }

    public static String delchallandata(String url, Context context, String screenName) {
        // Like savePackageSlipRequest, this adds only the common parameters.
        return newUrl(url, context, screenName);
    }

    // contest
    public static String getContestMarqueUrl() {
        return getBaseUrl() + "GetContestMarquee";
    }

    public static String getDealerImageCountUrl() {
        return getBaseUrl() + "GetDealerImageCount";
    }

    public static String newImageCountUrl(String url, Context context, String screenName, String marqueeId) {
        // The key is sent in lower case, as "marqueeid".
        return withParams(url, context, screenName, "marqueeid", marqueeId);
    }

    public static String getConnectTermConditionUrl(String userId, String module, String token, String appVersion, String deviceId,
                                                    String deviceName, String osType, String osVersion, String osVersionCode,
                                                    String ipAddress, String language, String screenName, String networkType,
                                                    String networkOperator, String timeCaptured, String channel, String deviceType) {
        // Every value comes from the caller, and nothing is read from preferences or the device
        // here. This list adds module, os_version_code, ip_address, network_operator,
        // time_captured, channel and device_type, and leaves out app_version_code.
        return Uri.parse(getBaseUrl() + "GetTermsAndCondition").buildUpon()
                .appendQueryParameter("user_id", userId)
                .appendQueryParameter("module", module)
                .appendQueryParameter("token", token)
                .appendQueryParameter("app_version", appVersion)
                .appendQueryParameter("device_id", deviceId)
                .appendQueryParameter("device_name", deviceName)
                .appendQueryParameter("os_type", osType)
                .appendQueryParameter("os_version", osVersion)
                .appendQueryParameter("os_version_code", osVersionCode)
                .appendQueryParameter("ip_address", ipAddress)
                .appendQueryParameter("language", language)
                .appendQueryParameter("screen_name", screenName)
                .appendQueryParameter("network_type", networkType)
                .appendQueryParameter("network_operator", networkOperator)
                .appendQueryParameter("time_captured", timeCaptured)
                .appendQueryParameter("channel", channel)
                .appendQueryParameter("device_type", deviceType)
                .build().toString();
    }

    public static String getSchemeImgUrl() {
        return getBaseUrl() + "GetSchemeInfoImage";
    }

    public static String newSchemeImgUrl(String url, Context context, String screenName, String module, String userType) {
        // module and user_type are sent as given, after the common parameters.
        return withParams(url, context, screenName, "module", module, "user_type", userType);
    }

    public static String getContestInfoDateUrl() {
        return getBaseUrl() + "GetContestInfoDate";
    }

    public static String getContestInfodataUrl() {
        return getBaseUrl() + "GetContestInfoData";
    }

    public static String newPollSummaryUrl(String url, Context context, String screenName, String date) {
        // The date string is sent as the caller formatted it.
        return withParams(url, context, screenName, "date", date);
    }

    public static String getSaveContestPictureUrl() {
        return getBaseUrl() + "SaveDelContestPictureGeoData";
    }

    public static String getDealerSapCodeUrl() {
        return getBaseUrl() + "GetDealerSapCode";
    }

    public static String getDealerPollQuestionUrl() {
        return getBaseUrl() + "GetDealerPollQuestion";
    }

    public static String getSavePollQuestionUrl() {
        return getBaseUrl() + "SavePollQuestionData";
    }

    // fan programme
    public static String getFanProgramLabelUrl() { return getBaseUrl() + "GetFanProgramLabelData"; }
    /**
     * The fan-programme endpoints are bare URLs like the other get…Url methods. None of them adds
     * parameters.
     */
    public static String getFanProgramInfoLabelsURL() { return getBaseUrl() + "GetFanProgramInfoLabels"; }
    public static String getProgramInfoURL() { return getBaseUrl() + "GetFanProgramInfoData"; }
    public static String getFanInvoiceLabelsURL() { return getBaseUrl() + "GetFanInvoiceLabels"; }
    public static String getInvoiceHistoryUrl() { return getBaseUrl() + "GetFanInvoiceHistory"; }
    public static String getSecondaryReportLabelsURL() { return getBaseUrl() + "GetFanSecondaryReportLabels"; }
    public static String getFanUnitCountUrl() { return getBaseUrl() + "GetFanUnitCount"; }
    public static String getSecondaryReportURL() { return getBaseUrl() + "SaveFanSecondaryReport"; }
    public static String getFanRedeemGiftUrl() { return getBaseUrl() + "GetFanGifts"; }
    public static String getFanSelectGiftURL() { return getBaseUrl() + "SaveFanRedeemGift"; }
}
