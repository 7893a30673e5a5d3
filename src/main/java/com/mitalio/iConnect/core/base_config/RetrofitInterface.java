/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, and each method returns an
 * RxJava Observable that makes its request when subscribed. Every method takes the target address
 * as an @Url argument, so callers build the full path and any query string themselves. A relative
 * value is resolved against the Retrofit base URL, and an absolute one replaces it. Methods
 * returning ResponseBody hand back the raw body for the caller to parse, while typed methods rely
 * on the converter registered on the Retrofit instance. POST methods also serialize their body
 * object through that same converter.
 */
package com.mitalio.iConnect.core.base_config;

import com.google.gson.JsonObject;
import com.mitalio.iConnect.catalog.dto.CatalogMenuFooterData;
import com.mitalio.iConnect.catalog.dto.CatalogProductsEntity;
import com.mitalio.iConnect.catalog.dto.CatalogUpperMenuEntity;
import com.mitalio.iConnect.catalog.dto.CatlogProductSearchEntity;
import com.mitalio.iConnect.catalog.dto.SecondaryCatalogUpper;
import com.mitalio.iConnect.contact_us.fragments.dto.ContactEntity;
import com.mitalio.iConnect.contact_us.fragments.dto.ContactUsDetail;
import com.mitalio.iConnect.contact_us.fragments.dto.SaveContactUsSuggestionResponse;
import com.mitalio.iConnect.contest.dto.ContestImageCountEntity;
import com.mitalio.iConnect.contest.dto.ContestMarqueEntity;
import com.mitalio.iConnect.contest.dto.ContestPollInfoEntity;
import com.mitalio.iConnect.contest.dto.ContestPollQuesEntity;
import com.mitalio.iConnect.contest.dto.ContestSapCodeEntity;
import com.mitalio.iConnect.contest.dto.SaveContestPictureGeoEntity;
import com.mitalio.iConnect.contest.dto.SavePollQuestionEntity;
import com.mitalio.iConnect.contest.dto.SchemeBaseResponse;
import com.mitalio.iConnect.contest.dto.SummaryDateInfoEntity;
import com.mitalio.iConnect.digitalscheme.dto.CouponAvailableBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.CouponHistoryBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.CouponRecievedBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.GiftBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.GiftCardBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.RedeemGiftBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.RewardCouponHistoryBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.SchemeFlyerBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.SchemeLabelBaseResponse;
import com.mitalio.iConnect.digitalscheme.dto.SecondaryReportBaseResponse;
import com.mitalio.iConnect.fan_activities.dto.FanInvoiceHistoryDataResponse;
import com.mitalio.iConnect.fan_activities.dto.FanProgramInfoDataResponse;
import com.mitalio.iConnect.fan_activities.dto.FanProgramLabelResponse;
import com.mitalio.iConnect.fan_activities.dto.FanUnitCountDataResponse;
import com.mitalio.iConnect.fan_activities.dto.GiftRedeemBaseResponse;
import com.mitalio.iConnect.faq.dto.FaqData;
import com.mitalio.iConnect.gallery.dto.GalleryMainData;
import com.mitalio.iConnect.gallery.dto.GalleryUpperMenuData;
import com.mitalio.iConnect.home.dtos.CustomerPermissionDto;
import com.mitalio.iConnect.home.dtos.HomeDataDto;
import com.mitalio.iConnect.home.dtos.QuizeQuestBaseResponse;
import com.mitalio.iConnect.home.dtos.SearchResponseEntity;
import com.mitalio.iConnect.home.model.BottomMenuBaseResponse;
import com.mitalio.iConnect.login.dto.CreateOtpDto;
import com.mitalio.iConnect.login.dto.VerifyOtpDto;
import com.mitalio.iConnect.pdi_request.Models.DeleteInvoiceUploadBaseResponse;
import com.mitalio.iConnect.pdi_request.Models.PackgingClass;
import com.mitalio.iConnect.pdi_request.fragments.SaveDebitnoteData;
import com.mitalio.iConnect.pdi_request.model.ApiBaseResponse;
import com.mitalio.iConnect.pdi_request.model.BaseDownloadEntity;
import com.mitalio.iConnect.pdi_request.model.PDIBaseResponseDownload;
import com.mitalio.iConnect.pdi_request.model.PDI_SaveRequest;
import com.mitalio.iConnect.pdi_request.model.PdiRequestvView;
import com.mitalio.iConnect.pdi_request.model.SaveDeliveryChallanData;
import com.mitalio.iConnect.pdi_request.model.UploadDebitNoteBaseResponse;
import com.mitalio.iConnect.pricelist.dto.PriceData;
import com.mitalio.iConnect.pricelist.dto.PriceListHeaderEntity;
import com.mitalio.iConnect.quize.dto.RatingBaseResponse;
import com.mitalio.iConnect.scheme.dto.SchemeData;
import com.mitalio.iConnect.termcondition_res.TermAndConditionResponce;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RetrofitInterface {

    /**
     * Generic raw GET that accepts any address and gives back the unparsed body, which the caller
     * must read or close so the connection is released.
     */
    @GET
    Observable<ResponseBody> baseRetrofitInterface(@Url String url
    );

    /**
     * Typed GET whose JSON reply is converted into TermAndConditionResponce. A non-2xx status
     * surfaces as an error on the Observable rather than as a converted object.
     */
    @GET
    Observable<TermAndConditionResponce> Connect_Term_And_condition(@Url String url
    );

    @GET
    Observable<FaqData> getFaqData(@Url String url
    );
    /**
     * POST whose body is the SaveContestPictureGeoEntity serialized by the converter. The reply
     * comes back raw, so the caller must work out the outcome from the body text.
     */
    @POST
    Observable<ResponseBody> SaveDelContestPictureGeoData(@Url String url,
                                                          @Body SaveContestPictureGeoEntity requestBody);

    @GET
    Observable<ContestImageCountEntity> getDealerImageCounData(@Url String url
    );

    @GET
    Observable<ContestMarqueEntity> getContestMarqueData(@Url String url
    );

    @GET
    Observable<SummaryDateInfoEntity> getContestInfoDateData(@Url String url
    );

    @GET
    Observable<ContestPollInfoEntity> getContestPollData(@Url String url
    );

    /**
     * Same shape as SaveDelContestPictureGeoData: a typed request body and a raw ResponseBody
     * reply.
     */
    @POST
    Observable<ResponseBody> SavePollQuestionData(@Url String url,
                                                  @Body SavePollQuestionEntity requestBody
    );

    @GET
    Observable<CatalogProductsEntity> getCatalogProducts(@Url String url
    );

   @GET
   Observable<CatalogUpperMenuEntity> getCatalogMenuUpperMenuData(@Url String url);

   /**
    * From here through getSecondarySaleQuantitySummaryReport, each GET returns ResponseBody, so no
    * converter runs and the caller parses the text itself.
    */
   @GET
   Observable<ResponseBody> getDivisonList(@Url String url
    );

    @GET
    Observable<ResponseBody> getStateList(@Url String url
    );

    @GET
    Observable<ResponseBody> getCityList(@Url String url
    );

    @GET
    Observable<ResponseBody> getChannelList(@Url String url
    );


    @GET
    Observable<ResponseBody> getCreateDealer(@Url String url
    );

    @GET
    Observable<ResponseBody> getCreateSalesOrder(@Url String url
    );

    @GET
    Observable<ResponseBody> getViewDealerList(@Url String url
    );

    @GET
    Observable<ResponseBody> getSalesViewOrder(@Url String url
    );


    @GET
    Observable<ResponseBody> getEscalationMatrix(@Url String url
    );

    @GET
    Observable<ResponseBody> getCustomerLedgerReport(@Url String url
    );

    @GET
    Observable<ResponseBody> getProductReconciliationReport(@Url String url
    );

    /**
     * getToken also returns the raw body, so any token value has to be extracted by the caller
     * before it can be stored or used.
     */
    @GET
    Observable<ResponseBody> getToken(@Url String url
    );

    @GET
    Observable<ResponseBody> getProductAndPDesc(@Url String url
    );

    @GET
    Observable<ResponseBody> getItemTypeData(@Url String url
    );
    @GET
    Observable<ResponseBody> getSchemeFlyerLabelData(@Url String url
    );
    @GET
    Observable<ResponseBody> getCreditDebitReport(@Url String url
    );
    @GET
    Observable<ResponseBody> getPrimaryReport(@Url String url
    );

    @GET
    Observable<ResponseBody> getSecondaryDispatchReport(@Url String url
    );


    @GET
    Observable<ResponseBody> getPrimaryBillingReport(@Url String url
    );

    @GET
    Observable<ResponseBody> getSecondarySaleReport(@Url String url
    );

    @GET
    Observable<ResponseBody> sscPartnerDetails(@Url String url
    );
    @GET
    Observable<ResponseBody> getSecondarySaleQuantitySummaryReport(@Url String url
    );

    /**
     * createOtp and verifyOtp have no body, so any input they need must travel inside url. Their
     * replies convert to CreateOtpDto and VerifyOtpDto respectively.
     */
    @GET
    Observable<CreateOtpDto> createOtp(@Url String url
    );

    @GET
    Observable<VerifyOtpDto> verifyOtp(@Url String url
    );

    @GET
    Observable<HomeDataDto> getHomePageData(@Url String url
    );


    @GET
    Observable<CatalogMenuFooterData> getCatalogMenuFooterData(@Url String url
    );

    @GET
    Observable<CatlogProductSearchEntity> getCatalogProductsSearchDetails(@Url String url
    );

    @GET
    Observable<CustomerPermissionDto> getCustomerPermissionData(@Url String url
    );

    @GET
    Observable<ContactUsDetail> getContactUsDetail(@Url String url
    );


    @GET
    Observable<PriceData> getPriceListData(@Url String url
    );

    @GET
    Observable<PriceListHeaderEntity> getPriceListHeader(@Url String url
    );


    /**
     * Converts the reply to BaseDownloadEntity. The Observable emits once and completes, or it
     * emits an error on a network failure, a non-2xx status or a conversion failure.
     */
    @GET
    Observable<BaseDownloadEntity> getDownloadDocResponse(@Url String url
    );
    @GET
    Observable<ContestSapCodeEntity> getDealerSapCodeData(@Url String url
    );


    @GET
    Observable<GalleryUpperMenuData> getGalleryUpperMenuData(@Url String url
    );

    @GET
    Observable<SchemeFlyerBaseResponse> newSchemeFlyerlData(@Url String url
    );

    @GET
    Observable<GalleryMainData> getGalleryMainData(@Url String url
    );

    @GET
    Observable<SearchResponseEntity> callSearchProductApi(@Url String url
    );

    @GET
    Observable<ContestPollQuesEntity> getDealerPollQuestion(@Url String url
    );

    @GET
    Observable<BottomMenuBaseResponse> callBottomMenuData(@Url String url
    );

    @GET
    Observable<SchemeData> getSchemeData(@Url String url
    );

    @GET
    Observable<SecondaryCatalogUpper> getCatalogSecondList(@Url String url
    );



    @GET
    Observable<ResponseBody> getFanInvoiceLabelsData(@Url String url
    );

    @GET
    Observable<GiftBaseResponse> getSuperDigitalDlrGiftCardData(@Url String url
    );

    @GET
    Observable<ResponseBody> getFanProgramInfoLabelsData(@Url String url
    );

    @GET
    Observable<FanProgramInfoDataResponse> getProgramInfoData(@Url String url
    );

    @GET
    Observable<RewardCouponHistoryBaseResponse> getRewardsCouponsHistoryData(@Url String url
    );

    @GET
    Observable<CouponAvailableBaseResponse> getCouponsAvailableData(@Url String url
    );

    @GET
    Observable<CouponRecievedBaseResponse> getCouponsReceivedData(@Url String url
    );

    /**
     * Despite the get prefix, this sends a POST whose body is a free-form JsonObject. No field
     * names are enforced here, so the caller must build exactly the keys the server expects.
     */
    @POST
    Observable<CouponAvailableBaseResponse> getSelectGiftData(@Url String url,@Body JsonObject requestBody
    );

    @GET
    Observable<CouponHistoryBaseResponse> getCouponsHistoryData(@Url String url
    );

    @GET
    Observable<RedeemGiftBaseResponse> getRedeemGiftData(@Url String url
    );


    /**
     * getDebitNoteImageData and getDeleteInvoiceUploadImageData are both GETs, so whatever they
     * act on is identified only through url.
     */
    @GET
    Observable<UploadDebitNoteBaseResponse> getDebitNoteImageData(@Url String url
    );

    @GET
    Observable<DeleteInvoiceUploadBaseResponse> getDeleteInvoiceUploadImageData(@Url String url
    );

    @GET
    Observable<FanProgramLabelResponse> getFanProgramLabelData(@Url String url
    );

    /**
     * POST with a JsonObject body. GiftCardBaseResponse is also the reply type of
     * getCaptureEventData, uploadDeliveryChallanInvoiceData and getSecondaryReportData, so a
     * change to that class affects all four calls.
     */
    @POST
    Observable<GiftCardBaseResponse> getGiftCardRedeemData(@Url String url,@Body JsonObject requestBody
    );

    @GET
    Observable<FanUnitCountDataResponse> getFanUnitCountData(@Url String url
    );

    @GET
    Observable<FanInvoiceHistoryDataResponse> getInvoiceHistoryData(@Url String url
    );

    @GET
    Observable<GiftRedeemBaseResponse> getFanRedeemGiftData(@Url String url
    );
    /**
     * Shares CouponAvailableBaseResponse with getSelectGiftData and getQuizeCodeData, and all
     * three POST a JsonObject built by the caller.
     */
    @POST
    Observable<CouponAvailableBaseResponse> getFanSelectGiftData(@Url String url, @Body JsonObject requestBody
    );

    @GET
    Observable<SchemeLabelBaseResponse> getSchemeLabelData(@Url String url
    );
    @GET
    Observable<SchemeBaseResponse> getSchemeImgData(@Url String url
    );





    @POST
    Observable<GiftCardBaseResponse> getCaptureEventData(@Url String url,
                                                          @Body JsonObject requestBody);

    @GET
    Observable<RatingBaseResponse> getRatingsData(@Url String url
    );

    @GET
    Observable<QuizeQuestBaseResponse> getQuizeQuestionData(@Url String url
    );
    @POST
    Observable<CouponAvailableBaseResponse> getQuizeCodeData(@Url String url,
                                                             @Body JsonObject requestBody);

    /**
     * getQuizeSaveData reuses QuizeQuestBaseResponse from getQuizeQuestionData, but as a GET, so
     * any data being saved must be carried in url.
     */
    @GET
    Observable<QuizeQuestBaseResponse> getQuizeSaveData(@Url String url
    );
    /**
     * Unlike most POSTs here, the body is a typed ContactEntity, so its serialized field names,
     * not caller-built keys, decide the JSON that is sent.
     */
    @POST
    Observable<SaveContactUsSuggestionResponse> saveContactUsSuggestion(@Url String url,
                                                             @Body ContactEntity contactEntity);
   /**
    * Each of the three GETs that follow converts to its own model: PdiRequestvView, PackgingClass
    * and PDI_SaveRequest.
    */
   @GET
    Observable<PdiRequestvView> getPendingResponseData(@Url String url
    );
    @GET
    Observable<PackgingClass> getPackingSlipResponseData(@Url String url
    );
    @GET
    Observable<PDI_SaveRequest> getPDI_saveRequest(@Url String url
    );
    /**
     * Returns ApiBaseResponse, which no other method in this interface uses.
     */
    @POST
    Observable<ApiBaseResponse> savePackageSlipDetailData(@Url String url,
                                                          @Body JsonObject requestBody);
   @POST
    Observable<GiftCardBaseResponse> uploadDeliveryChallanInvoiceData(@Url String url,
                                                                      @Body JsonObject requestBody);
    /**
     * Named like a fetch but sent as a POST. The JsonObject body carries whatever criteria the
     * caller puts in it, and the reply converts to GiftCardBaseResponse.
     */
    @POST
    Observable<GiftCardBaseResponse> getSecondaryReportData(@Url String url,
                                                            @Body JsonObject requestBody);


    /**
     * getDebitNoteResponse and getdelchallanResponse post typed objects, SaveDebitnoteData and
     * SaveDeliveryChallanData, and their serialized fields form the request JSON.
     */
    @POST
    Observable<PdiDebitNote> getDebitNoteResponse(@Url String url,
                                                          @Body SaveDebitnoteData requestBody);
    @POST
    Observable<PdiDelChallan> getdelchallanResponse(@Url String url,
                                                           @Body SaveDeliveryChallanData requestBody);
    /**
     * Returns the same PdiDelChallan as getdelchallanResponse but takes a JsonObject, so callers
     * build the two requests differently while parsing the replies identically.
     */
    @POST
    Observable<PdiDelChallan> saveDeliveryChalanData(@Url String url,
                                                           @Body JsonObject requestBody);
    @POST
    Observable<SecondaryReportBaseResponse> getSecondarySchemeReportData(@Url String url,
                                                                         @Body JsonObject jsonObject);

    /**
     * The three download GETs share PDIBaseResponseDownload, so the URL alone tells these requests
     * apart, and their replies parse the same way.
     */
    @GET
    Observable<PDIBaseResponseDownload> DeliveryChalanDownloadData(@Url String url
    );
    @GET
    Observable<PDIBaseResponseDownload> DebitNoteDownloadData(@Url String url
    );
    @GET
    Observable<PDIBaseResponseDownload> PackingSlipDownloadData(@Url String url
    );



}
