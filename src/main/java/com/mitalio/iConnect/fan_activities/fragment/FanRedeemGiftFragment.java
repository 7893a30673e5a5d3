/*
 * Shows a two-column grid of fan gifts that the user can pick, together with the user's fan unit
 * count, and redeems the picked gift. onCreateView starts two requests: one for the unit count,
 * which fills mCount, mTarget and isEligible, and one for the gift list, which builds the grid
 * adapter. Tapping a gift stores its id and title and enables the submit button. On submit, the
 * fragment either posts a redeem request or shows a dialog with how many units are still missing.
 * After a successful redeem, it reloads both the list and the count. Every subscription goes into
 * one CompositeDisposable, which is disposed in onDestroy.
 */
package com.mitalio.iConnect.fan_activities.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.OnGridViewItemClickListener;
import com.mitalio.iConnect.databinding.FragmentFanRedeemGiftBinding;
import com.mitalio.iConnect.digitalscheme.dto.CouponAvailableBaseResponse;
import com.mitalio.iConnect.digitalscheme.fragment.RedeemGiftFragment;
import com.mitalio.iConnect.fan_activities.adapter.FanRedeemGiftListAdapter;
import com.mitalio.iConnect.fan_activities.dto.FanCountDto;
import com.mitalio.iConnect.fan_activities.dto.FanGiftDataDto;
import com.mitalio.iConnect.fan_activities.dto.FanUnitCountDataResponse;
import com.mitalio.iConnect.fan_activities.dto.GiftRedeemBaseResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the grid adapter's item listener and as the click listener for both the
 * submit button and the back icon, so onClick switches on the view id.
 */
public class FanRedeemGiftFragment extends Fragment implements OnGridViewItemClickListener, View.OnClickListener {

    private Context mContext;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RetrofitInterface apiInterface;
    /**
     * Collects the Disposable of every request made by this fragment so that onDestroy can cancel
     * them all together.
     */
    private CompositeDisposable compositeDisposable=new CompositeDisposable();
    private SharedPrefsManager sharedPrefsManager;
    String availablePoint="0";
    /**
     * giftId and giftTitle stay null until a grid item is tapped; isEligible stays null until the
     * unit count response arrives.
     */
    String giftId,giftTitle,finalJsonData,isEligible;
    /**
     * Reused for each redeem request, so each put overwrites the same key from the previous
     * submission rather than adding a new one.
     */
    JSONObject firstJsonObj=new JSONObject();
    JsonObject gsonObject = new JsonObject();

    private String mParam1;
    private String mParam2;
    private FragmentFanRedeemGiftBinding fragmentFanRedeemGiftBinding;
    /**
     * mCount is the user's current unit total and is sent as redeemPoints; mTarget is the unit
     * target for the gift. Both come from the first entry of the unit count response.
     */
    int mCount=0;
    int mTarget=0;

    public FanRedeemGiftFragment() {

    }

    /**
     * Stores the two strings in the argument Bundle so that onCreate can read them back after the
     * fragment is recreated.
     */
    public static FanRedeemGiftFragment newInstance(String param1, String param2) {
        FanRedeemGiftFragment fragment = new FanRedeemGiftFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentFanRedeemGiftBinding= DataBindingUtil.inflate(inflater, R.layout.fragment_fan_redeem_gift, container, false);

        // Both the API interface and the preferences manager must exist before the two requests
        // below, because their callbacks read the stored token through sharedPrefsManager.
        apiInterface= RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager =new SharedPrefsManager(getActivity());

        getFanUnitCountApi();
        getRedeemGiftListApi("Y");
        // The submit button starts dimmed and unclickable; only onItemCLicked enables it, so the
        // user cannot submit before picking a gift.
        fragmentFanRedeemGiftBinding.btnFanRedeemGiftSubmit.setAlpha(0.5f);
        fragmentFanRedeemGiftBinding.btnFanRedeemGiftSubmit.setClickable(false);
        fragmentFanRedeemGiftBinding.btnFanRedeemGiftSubmit.setOnClickListener(this);
        fragmentFanRedeemGiftBinding.ivBackRedeemGift.setOnClickListener(this);

        // The root view must be focusable and hold focus, or the key listener below would never
        // receive the back key.
        fragmentFanRedeemGiftBinding.getRoot().getRootView().setFocusableInTouchMode(true);
        fragmentFanRedeemGiftBinding.getRoot().getRootView().requestFocus();

        fragmentFanRedeemGiftBinding.getRoot().getRootView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On key up, the back key swaps in FanProgramFragment without adding to the back
                // stack. The matching key down also returns true, so the host activity never sees
                // either half of the back press.
                if( keyCode == KeyEvent.KEYCODE_BACK ) {
                    if (event.getAction()==KeyEvent.ACTION_UP){
                        final Fragment fragment = FanProgramFragment.newInstance("", "");
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.content_frame, fragment, "FanProgramFragment").commit();
                        return true;
                    }else if( keyCode == KeyEvent.KEYCODE_BACK ) {
                        return true;
                    }
                }
                return false;
            }
        });

        return fragmentFanRedeemGiftBinding.getRoot();
    }

    /**
     * isView "Y" marks the first, visible load, which shows a progress dialog. Any other value is
     * a refresh after a redeem: it shows no dialog and instead dims and disables the submit button
     * until a gift is tapped again.
     */
    private void getRedeemGiftListApi(String isView){
        // With no network the method returns at once, so no dialog is shown and the grid stays as
        // it was.
        if (!CommonUtility.isNetworkAvailable(getContext())) return;

        // The request URL comes from ServerConfig.newUrl, built from the gift-list URL, the
        // context and a class-name string.
        String url = ServerConfig.newUrl(String.format(ServerConfig.getFanRedeemGiftUrl()),getContext(),RedeemGiftFragment.class.getSimpleName()+".class");
        if (isView.equalsIgnoreCase("Y")){
            CommonUtility.showProgressDialog(mContext);
        }else {
            fragmentFanRedeemGiftBinding.btnFanRedeemGiftSubmit.setAlpha(0.5f);
            fragmentFanRedeemGiftBinding.btnFanRedeemGiftSubmit.setClickable(false);
        }
        apiInterface.getFanRedeemGiftData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new Observer<GiftRedeemBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GiftRedeemBaseResponse response) {

                        // The progress dialog is dismissed only on the path that showed it, so a
                        // refresh with "N" leaves any other dialog alone.
                        if (isView.equalsIgnoreCase("Y")){
                            CommonUtility.dismissProgressDialog();
                        }

                        // The status and the returned token go to AppVersionUtility before any
                        // status check here, whatever the status value is.
                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        appVersionUtility.checkAppApiStatus(response.getStatus(), getActivity(),response.getToken());

                        // On status "200" the stored token is replaced by the one in the response,
                        // so the next request sends the new token. A gift list that is null or
                        // empty leaves the previous adapter in place.
                        if (response.getStatus().equalsIgnoreCase("200")){
                            SharedPrefsManager sharedPrefsManager=new SharedPrefsManager(mContext);
                            sharedPrefsManager.remove("token");
                            sharedPrefsManager.putString("token",response.getToken());

                            List<FanGiftDataDto> giftsData=response.getGiftsData();
                            if (giftsData!=null && giftsData.size()>0){
                                setFanRedeemListAdapter(giftsData);
                            }

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isView.equalsIgnoreCase("Y")){
                            CommonUtility.dismissProgressDialog();
                        }
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("HomeData","onComplete");
                    }
                });
    }

    /**
     * Builds a fresh adapter on each call, with this fragment as its click listener, so a refresh
     * after a redeem clears any earlier selection highlight that the old adapter kept.
     */
    private void setFanRedeemListAdapter(List<FanGiftDataDto> list){
        fragmentFanRedeemGiftBinding.recycleFanRedeemGift.setLayoutManager(new GridLayoutManager(mContext,2));
        FanRedeemGiftListAdapter fanRedeemGiftListAdapter=new FanRedeemGiftListAdapter(mContext,list,this);
        fragmentFanRedeemGiftBinding.recycleFanRedeemGift.setAdapter(fanRedeemGiftListAdapter);
        fanRedeemGiftListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is saved here because the progress dialog, the preferences manager and the
        // adapter all use it, and the request callbacks may run after getContext has changed.
        this.mContext=context;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels any request still running, so its onNext or onError will not run on a
        // destroyed fragment.
        if(compositeDisposable!=null){
            if(!compositeDisposable.isDisposed()){
                compositeDisposable.dispose();
            }
        }
    }

    private void initView(GiftRedeemBaseResponse response){

    }

    /**
     * Remembers the tapped gift for isValidate and the redeem request, and enables the submit
     * button by restoring full opacity and clickability.
     */
    @Override
    public void onItemCLicked(View view, int position,String id,String giftTitle) {

        this.giftId=id;
        this.giftTitle=giftTitle;
        fragmentFanRedeemGiftBinding.btnFanRedeemGiftSubmit.setAlpha(1.0f);
        fragmentFanRedeemGiftBinding.btnFanRedeemGiftSubmit.setClickable(true);
    }

    @Override
    public void onItemCLicked(View view, int position, String id, String giftTitle, String giftPoint) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case  R.id.btnFanRedeemGiftSubmit:
                // Eligibility comes from the latest unit count response: "Yes", in any case, sends
                // the redeem request; any other value shows how many units are missing. Any
                // exception thrown inside the try is caught and discarded, so the tap then ends
                // with no visible effect.
                if (isValidate()){
                    try {
                        if (isEligible.equalsIgnoreCase("Yes")) {
                            getFanSelectedGift();
                        }else {
                            // For example, with mTarget 10 and mCount 4 the dialog reads that the
                            // user is 6 quantity away.
                            showAlertGift(mTarget-mCount);

                        }
                    }catch (Exception e){
                        e.getMessage();

                    }

                }
                break;

            case R.id.ivBackRedeemGift:
                // Unlike the hardware back key, this path adds the replacement to the back stack.
                getFragmentManager().beginTransaction()
                        .replace(
                                R.id.content_frame,
                                FanProgramFragment.newInstance("", ""))
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }

    /**
     * Wraps text in an HTML font tag for Html.fromHtml; for example, ("6", "#455ea4") gives "<font
     * color=#455ea4>6</font>".
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    /**
     * Builds the message as four HTML fragments, with the missing count in the accent colour and
     * the rest in grey, then shows it in a custom dialog layout.
     */
    private void showAlertGift(int value){

        String coloredValue = getColoredSpanned(value + "", "#"+"455ea4");

        String redeemText1="<font color=#4a4a4a>You are </font>";
        String redeemText3="<font color=#455ea4> quantity </font>";
        String redeemText4="<font color=#4a4a4a>away to redeem this gift</font>";

        String mainText = redeemText1 + coloredValue + redeemText3 + redeemText4;
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.fan_redeem_sub_dialog, viewGroup, false);

        ImageView ivFanRedeemClose=dialogView.findViewById(R.id.ivFanRedeemClose);
        TextView tvFanRedeemGiftMsg=dialogView.findViewById(R.id.tvFanRedeemGiftMsg);
        tvFanRedeemGiftMsg.setText(Html.fromHtml(mainText));
        //Now we need an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);

        //finally creating the alert dialog and displaying it
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Because the dialog cannot be cancelled, neither a back press nor a tap outside closes
        // it; only the close icon calls dismiss.
        alertDialog.setCancelable(false);

        ivFanRedeemClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }


    /**
     * Fills the shared firstJsonObj with the user id, the selected gift, mCount as the points, the
     * stored token and device details. It converts that object to a Gson JsonObject for the
     * Retrofit call, then posts it.
     */
    private void getFanSelectedGift() {
        if (!CommonUtility.isNetworkAvailable(getContext())) return;

        try{
            String userId=sharedPrefsManager.getString("user_id");
            String appVersion = "";
            String appVersionCode = "";
            List<String> codeList = CommonUtility.appVersionDetails(getActivity());
            // The version fields stay empty strings unless appVersionDetails returns exactly two
            // entries, a version name and a version code.
            if (codeList != null && codeList.size() == 2) {
                appVersion = codeList.get(0);
                appVersionCode = codeList.get(1);
            }

            firstJsonObj.put("user_id", ""+userId);
            firstJsonObj.put("giftId", giftId);
            firstJsonObj.put("giftName", giftTitle);
            firstJsonObj.put("redeemPoints", mCount);
            firstJsonObj.put("token", sharedPrefsManager.getString("token"));
            firstJsonObj.put("app_version", ""+appVersion);
            firstJsonObj.put("appversion_code", ""+appVersionCode);
            firstJsonObj.put("device_id", ""+CommonUtility.getDeviceId(mContext));
            firstJsonObj.put("device_name", ""+ CommonUtility.getDeviceName());
            firstJsonObj.put("Os_type", "Android");
            firstJsonObj.put("Os_version_name",""+ Build.VERSION.RELEASE);
            firstJsonObj.put("Os_version_code", ""+Build.VERSION.SDK_INT);
            firstJsonObj.put("ip_address", ""+CommonUtility.getIpAddress(mContext));
            firstJsonObj.put("language", ""+CommonUtility.getAppLanguage(mContext));
            firstJsonObj.put("screen_name", "mContext");
            firstJsonObj.put("network_type",CommonUtility.getNetworkType(mContext));
            firstJsonObj.put("Network_operator", ""+CommonUtility.getNetworkOperator(mContext));
            firstJsonObj.put("time_captured", ""+System.currentTimeMillis());
            firstJsonObj.put("channel", "M");

            // The request body is re-parsed from the org.json string because the Retrofit method
            // takes a Gson JsonObject. If a put throws JSONException, gsonObject keeps whatever
            // value it held before and the request is still sent.
            gsonObject = (JsonObject) new JsonParser().parse(firstJsonObj.toString());
            finalJsonData = firstJsonObj.toString();

         }catch (JSONException e) {
            e.printStackTrace();
         }

        // The progress dialog opens only after the body is built, and both onNext and onError
        // close it.
        CommonUtility.showProgressDialog(mContext);
        String fanSelectGiftURL = ServerConfig.getFanSelectGiftURL();
        apiInterface.getFanSelectGiftData(fanSelectGiftURL,gsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new Observer<CouponAvailableBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CouponAvailableBaseResponse response) {

                        CommonUtility.dismissProgressDialog();

                        // On status "200" the server message is shown, and then the list
                        // (refreshed with "N") and the unit count are both reloaded so that mCount
                        // and isEligible reflect the redeem. On any other status, only the message
                        // is shown.
                        if (response.getStatus().equalsIgnoreCase("200")){
                            Toast.makeText(getContext(), ""+response.getMessage(), Toast.LENGTH_SHORT).show();
                            getRedeemGiftListApi("N");
                            getFanUnitCountApi();
                        }else {
                            Toast.makeText(getContext(), ""+response.getMessage(), Toast.LENGTH_SHORT).show();
                        }



                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
                        Toast.makeText(getContext(), ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("SaveContactUsSuggestion","onComplete");
                    }
                });

    }

    /**
     * Returns true only when a gift id is set, its title is not empty and mCount is above zero.
     * Each failed check shows a toast and dims the submit button. For example, with giftId "12"
     * and mCount 0, the first block shows the unit toast and disables the button. Because isValid
     * is then false, the later blocks are skipped and false is returned.
     */
    private boolean isValidate(){

        boolean isValid=false;

        if (giftId!=null&&!giftId.isEmpty()){
            isValid=true;
            if (mCount>0){
                isValid=true;
                fragmentFanRedeemGiftBinding.btnFanRedeemGiftSubmit.setAlpha(1.0f);
                fragmentFanRedeemGiftBinding.btnFanRedeemGiftSubmit.setClickable(true);
            }else {
                isValid=false;
                Toast.makeText(getContext(), "Total unit of fan must be greater than zero", Toast.LENGTH_LONG).show();
                fragmentFanRedeemGiftBinding.btnFanRedeemGiftSubmit.setAlpha(0.5f);
                fragmentFanRedeemGiftBinding.btnFanRedeemGiftSubmit.setClickable(false);
            }

        }else {
            isValid=false;
            Toast.makeText(getContext(), "Select gift", Toast.LENGTH_LONG).show();
            fragmentFanRedeemGiftBinding.btnFanRedeemGiftSubmit.setAlpha(0.5f);
            fragmentFanRedeemGiftBinding.btnFanRedeemGiftSubmit.setClickable(false);
        }

        if (isValid){
            if (!giftTitle.isEmpty()){
                isValid=true;
                fragmentFanRedeemGiftBinding.btnFanRedeemGiftSubmit.setAlpha(1.0f);
                fragmentFanRedeemGiftBinding.btnFanRedeemGiftSubmit.setClickable(true);
            }else {
                isValid=false;
                Toast.makeText(getContext(), "Select gift", Toast.LENGTH_LONG).show();
                fragmentFanRedeemGiftBinding.btnFanRedeemGiftSubmit.setAlpha(0.5f);
                fragmentFanRedeemGiftBinding.btnFanRedeemGiftSubmit.setClickable(false);
            }
        }


        // Because the first block already required mCount > 0 for isValid to be true, this final
        // block passes whenever it is reached.
        if (isValid){
            if (isValid && mCount>0){
                isValid=true;

            }else {
                isValid=false;
                Toast.makeText(getContext(), "Total unit of fan must be greater than zero", Toast.LENGTH_LONG).show();
            }
        }


        return isValid;
    }

    /**
     * Reads the user's unit count and stores the values that the submit path depends on. Like the
     * gift-list request, it returns silently when there is no network.
     */
    private void getFanUnitCountApi(){
        if (!CommonUtility.isNetworkAvailable(getContext())) return;

        String url = ServerConfig.newUrl(String.format(ServerConfig.getFanUnitCountUrl()),getContext(),FanProgramFragment.class.getSimpleName()+".class");

        apiInterface.getFanUnitCountData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FanUnitCountDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(FanUnitCountDataResponse response) {

                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        appVersionUtility.checkAppApiStatus(response.getStatus(), getContext(),response.getToken());

                        // Only a "200" status updates the token and the counts; otherwise mCount,
                        // mTarget and isEligible keep their previous values.
                        if (response.getStatus().equalsIgnoreCase("200")){
                            SharedPrefsManager sharedPrefsManager=new SharedPrefsManager(mContext);
                            sharedPrefsManager.remove("token");
                            sharedPrefsManager.putString("token",response.getToken());


                            List<FanCountDto> data=response.getData();
                            if (data!=null&&data.size()>0){
                                // Only the first entry of the data list is used; its count string
                                // is parsed into mCount and also shown as text in tvFanTotalValue.
                                mCount=Integer.parseInt(data.get(0).getCount());

                                fragmentFanRedeemGiftBinding.tvFanTotalValue.setText(""+data.get(0).getCount());

                                // A null or empty target gives mTarget 0.
                                if (data.get(0).getTarget()!=null&&!data.get(0).getTarget().isEmpty()){
                                    mTarget=Integer.parseInt(data.get(0).getTarget());
                                }else {
                                    mTarget=0;
                                }

                                isEligible=data.get(0).getIsEligible();
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows a short toast and leaves the earlier counts unchanged,
                        // so a later submit still uses the old values.
                        Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("HomeData","onComplete");
                    }
                });
    }
}
