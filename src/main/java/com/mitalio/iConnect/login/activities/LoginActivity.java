/*
 * Signs a user in with a mobile number and a one-time code. When the stored flag and token show an
 * earlier sign-in, it goes straight to HomePageActivity. createOtp requests a code and, on status
 * "200", reveals the code field and the verify button. verifyOtp then checks the code and, on
 * "200", stores the token and profile, sets the verified flag and opens home. Both requests run on
 * an IO thread and return on the main thread. They are tracked by one CompositeDisposable, which
 * is cleared in onDestroy.
 */
package com.mitalio.iConnect.login.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseActivity;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPreferenceKeys;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.login.dto.CreateOtpDto;
import com.mitalio.iConnect.login.dto.VerifyOtpDto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private SharedPrefsManager sharedPrefsManager;
    private RetrofitInterface apiInterface;
    private EditText etMobile;
    private EditText etOtp;
    private Button btnVerify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPrefsManager = new SharedPrefsManager(this);
        // Login is skipped only when the flag equals "true" exactly and the token is non-empty.
        // Returning early before setContentView means no layout, views or API client are set up.
        if ("true".equals(sharedPrefsManager.getString(SharedPreferenceKeys.IsOTPVerified))
                && !TextUtils.isEmpty(sharedPrefsManager.getString(SharedPreferenceKeys.TOKEN))) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_login);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        etMobile = findViewById(R.id.et_mobile);
        etOtp = findViewById(R.id.et_otp);
        btnVerify = findViewById(R.id.btn_verify);
        findViewById(R.id.btn_get_otp).setOnClickListener(v -> createOtp());
        btnVerify.setOnClickListener(v -> verifyOtp());
    }

    /**
     * The number is trimmed, and an empty entry stops here without a request. There is no format
     * check beyond emptiness.
     */
    private void createOtp() {
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "Please enter your mobile number", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog(this);
        compositeDisposable.add(apiInterface.createOtp(ServerConfig.getCreateOtpUrl(this, mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CreateOtpDto response) -> {
                    dismissProgressDialog();
                    // The server's message is shown for every response, whether or not it
                    // succeeded.
                    Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    // The code field and the verify button become visible only after a "200"
                    // status.
                    if ("200".equals(response.getStatus())) {
                        etOtp.setVisibility(View.VISIBLE);
                        btnVerify.setVisibility(View.VISIBLE);
                    }
                }, this::onError));
    }

    private void verifyOtp() {
        // The number is read again at verify time, so an edit made after requesting the code sends
        // the new number. Only the code is checked for emptiness.
        String mobile = etMobile.getText().toString().trim();
        String otp = etOtp.getText().toString().trim();
        if (TextUtils.isEmpty(otp)) {
            Toast.makeText(this, "Please enter the OTP", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog(this);
        compositeDisposable.add(apiInterface.verifyOtp(ServerConfig.getVerifyOtpUrl(this, mobile, otp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((VerifyOtpDto response) -> {
                    dismissProgressDialog();
                    // Any status other than "200" shows the message and stores nothing, so the
                    // user can retry.
                    if (!"200".equals(response.getStatus())) {
                        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The token and profile fields are written first and the verified flag last.
                    // onCreate then skips login on later launches.
                    sharedPrefsManager.putString(SharedPreferenceKeys.TOKEN, response.getToken());
                    sharedPrefsManager.putString(SharedPreferenceKeys.USER_ID, response.getUserId());
                    sharedPrefsManager.putString(SharedPreferenceKeys.USER_NAME, response.getUserName());
                    sharedPrefsManager.putString(SharedPreferenceKeys.USER_TYPE, response.getUserType());
                    sharedPrefsManager.putString(SharedPreferenceKeys.USER_ADD, response.getUserAdd());
                    sharedPrefsManager.putString(SharedPreferenceKeys.Key_Dist_Code, response.getDistCode());
                    sharedPrefsManager.putString(SharedPreferenceKeys.Key_Dist_Name, response.getDistName());
                    sharedPrefsManager.putString(SharedPreferenceKeys.KEY_TERMS_CONDITION, response.getTermsAccepted());
                    sharedPrefsManager.putString(SharedPreferenceKeys.IsOTPVerified, "true");
                    openHome();
                }, this::onError));
    }

    /**
     * Both requests share this handler. It dismisses the dialog and shows a generic message,
     * leaving every field and button as it was so the user can try again.
     */
    private void onError(Throwable e) {
        dismissProgressDialog();
        Toast.makeText(this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
    }

    private void openHome() {
        startActivity(new Intent(this, HomePageActivity.class));
        // finish() takes this screen off the back stack, so Back from home does not return to
        // login.
        finish();
    }

    @Override
    protected void onDestroy() {
        // clear() disposes any request still in flight, so its result no longer reaches this
        // activity.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
