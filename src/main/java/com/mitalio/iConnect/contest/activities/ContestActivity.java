/*
 * Runs a dealer contest screen. It shows the dealer's name and how many pictures were sent out of
 * a limit of two, and lets the user pick an image that is sent with the device's last known
 * position. It also draws poll questions with up to four options each, to be answered and
 * submitted. Values kept in shared preferences (marquee id, distributor code and name, picture
 * count) seed the screen, and portal calls refresh the dealer name and the poll. Both saves go
 * through send, which shows the answer's Message on status "200", then refreshes the picture count
 * or reloads the poll.
 */
package com.mitalio.iConnect.contest.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.contest.dto.ContestPollQuesEntity;
import com.mitalio.iConnect.contest.dto.ContestSapCodeEntity;
import com.mitalio.iConnect.contest.dto.PollQuestEntity;
import com.mitalio.iConnect.contest.dto.SaveContestPictureGeoEntity;
import com.mitalio.iConnect.contest.dto.SavePollQuestionEntity;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPreferenceKeys;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.FilePath;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/** The "Contest" tab: the dealer takes part by sending pictures of the shop (with where they were taken) and answering the poll. */
public class ContestActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Screen name sent with every URL and with the poll save.
     */
    private static final String SCREEN = "ContestActivity.class";
    /**
     * Request code that onActivityResult matches against the image picker's result.
     */
    private static final int REQUEST_PICTURE = 101;
    /**
     * Pictures allowed; once the stored count reaches it, the upload button is hidden.
     */
    private static final int IMAGE_LIMIT = 2;

    private RetrofitInterface apiInterface;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Read from preferences at start. imagescount is the raw string the server last sent and is
     * updated after each picture save.
     */
    private String marqueId, imagescount, distCode;
    /**
     * The last poll from the server; submitPoll reads it and the poll views in the same order.
     */
    private List<PollQuestEntity> questions;
    private TextView mTvDistName, mTvImageCount;
    private Button mBtnUploadPic, mBtnSubmitPoll;
    private LinearLayout mLinPoll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(this);
        marqueId = sharedPrefsManager.getString(SharedPreferenceKeys.KEY_MarqueeId);
        imagescount = sharedPrefsManager.getString(SharedPreferenceKeys.Key_Image_Count);
        distCode = sharedPrefsManager.getString(SharedPreferenceKeys.Key_Dist_Code);
        mTvDistName = findViewById(R.id.tvContestDistName);
        mTvImageCount = findViewById(R.id.tvContestImageCount);
        mBtnUploadPic = findViewById(R.id.btnContestUploadPic);
        mBtnSubmitPoll = findViewById(R.id.btnContestSubmitPoll);
        mLinPoll = findViewById(R.id.linContestPoll);
        mTvDistName.setText(sharedPrefsManager.getString(SharedPreferenceKeys.Key_Dist_Name));
        mBtnUploadPic.setOnClickListener(this);
        mBtnSubmitPoll.setOnClickListener(this);
        showImageCount();
        // Location permission is requested but not awaited; lastLocation checks it again at send
        // time and sends empty coordinates without it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        // The dealer name and the poll load independently; neither waits for the other.
        getDealerSapCode();
        getPollQuestions();
    }

    private void showImageCount() {
        // An unset or empty count reads as 0. For example, "1" shows "Pictures sent: 1 of 2" and
        // keeps the button, while "2" hides it.
        int count = imagescount == null || imagescount.isEmpty() ? 0 : Integer.parseInt(imagescount);
        mTvImageCount.setText("Pictures sent: " + count + " of " + IMAGE_LIMIT);
        mBtnUploadPic.setVisibility(count < IMAGE_LIMIT ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnContestUploadPic:
                // Opens any app offering an image; the choice comes back to onActivityResult under
                // REQUEST_PICTURE.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE);
                break;
            case R.id.btnContestSubmitPoll:
                submitPoll();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled pick and a result without a content URI.
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = null;
        // try-with-resources closes the stream; a read failure leaves bitmap null and falls
        // through to the toast below.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            Toast.makeText(this, "This picture can't be read, please choose another", Toast.LENGTH_SHORT).show();
            return;
        }
        // The decoded bitmap is turned into a string by FilePath.encodeFromString and sent as the
        // image field.
        savePicture(FilePath.encodeFromString(bitmap));
    }

    /**
     * Returns null without permission. Otherwise it returns the last GPS fix, or the network fix
     * when GPS has none, which can also be null; no new fix is requested.
     */
    private Location lastLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    private void savePicture(String base64) {
        // Offline, the picture is dropped without a message.
        if (!CommonUtility.isNetworkAvailable(this)) {
            return;
        }
        SaveContestPictureGeoEntity entity = new SaveContestPictureGeoEntity();
        entity.setUser_id(sharedPrefsManager.getString("user_id"));
        entity.setMarqueeid(marqueId);
        entity.setDistcode(distCode);
        entity.setImage(base64);
        Location location = lastLocation();
        // Coordinates go as decimal strings, or as empty strings when no position is known.
        entity.setLatitude(location == null ? "" : "" + location.getLatitude());
        entity.setLongitude(location == null ? "" : "" + location.getLongitude());
        // The dialog shown here is closed by send's onNext or onError.
        CommonUtility.showProgressDialog(this);
        send(apiInterface.SaveDelContestPictureGeoData(ServerConfig.newUrl(ServerConfig.getSaveContestPictureUrl(), this, SCREEN), entity), true);
    }

    /** Sends a save; the answer's Message is shown, and a picture's answer brings the new image count. */
    private void send(Observable<ResponseBody> call, final boolean picture) {
        // Each subscription is added to compositeDisposable in onSubscribe, so onDestroy cancels a
        // pending save.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody body) {
                CommonUtility.dismissProgressDialog();
                try {
                    // The untyped body is parsed as JSON here; a parse or read failure is only
                    // printed, with no toast.
                    JSONObject json = new JSONObject(body.string());
                    new AppVersionUtility(sharedPrefsManager.getString("token")).checkAppApiStatus(json.optString("Status"), ContestActivity.this, json.optString("Token"));
                    // optString gives an empty string for a missing key, so an answer without
                    // Status never counts as success.
                    if (json.optString("Status").equalsIgnoreCase("200")) {
                        Toast.makeText(ContestActivity.this, json.optString("Message"), Toast.LENGTH_LONG).show();
                        if (picture) {
                            // The server's imagescount is stored as given, then the label and
                            // button are refreshed from it.
                            imagescount = json.optString("imagescount");
                            sharedPrefsManager.putString(SharedPreferenceKeys.Key_Image_Count, imagescount);
                            showImageCount();
                        } else {
                            // After a poll save, the questions are fetched again and the poll is
                            // redrawn from the server's current list.
                            getPollQuestions();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Closes the dialog the caller opened and shows a short error toast.
                CommonUtility.dismissProgressDialog();
                Toast.makeText(ContestActivity.this, "error", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                CommonUtility.printLog(SCREEN, "onComplete");
            }
        });
    }

    /**
     * Replaces the shown dealer name with the first SAP code entry when the status is 200 and the
     * list is not empty; failures are only printed, leaving the stored name.
     */
    private void getDealerSapCode() {
        if (!CommonUtility.isNetworkAvailable(this)) {
            return;
        }
        apiInterface.getDealerSapCodeData(ServerConfig.newUrl(ServerConfig.getDealerSapCodeUrl(), this, SCREEN))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ContestSapCodeEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ContestSapCodeEntity response) {
                new AppVersionUtility(sharedPrefsManager.getString("token")).checkAppApiStatus(response.getStatus(), ContestActivity.this, response.getToken());
                if (response.getStatus().equalsIgnoreCase("200") && response.getSapCodeData() != null && response.getSapCodeData().size() > 0) {
                    mTvDistName.setText(response.getSapCodeData().get(0).getDistname());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                CommonUtility.printLog(SCREEN, "onComplete");
            }
        });
    }

    /**
     * Fetches the poll for the stored marquee id and redraws it on status 200; failures leave the
     * current poll on screen.
     */
    private void getPollQuestions() {
        if (!CommonUtility.isNetworkAvailable(this)) {
            return;
        }
        String url = ServerConfig.newImageCountUrl(ServerConfig.getDealerPollQuestionUrl(), this, SCREEN, marqueId);
        apiInterface.getDealerPollQuestion(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ContestPollQuesEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ContestPollQuesEntity response) {
                new AppVersionUtility(sharedPrefsManager.getString("token")).checkAppApiStatus(response.getStatus(), ContestActivity.this, response.getToken());
                if (response.getStatus().equalsIgnoreCase("200")) {
                    questions = response.getPollQuestionData();
                    showPoll();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                CommonUtility.printLog(SCREEN, "onComplete");
            }
        });
    }

    private void showPoll() {
        // Old question views are removed first, so a reload does not stack polls.
        mLinPoll.removeAllViews();
        boolean any = questions != null && questions.size() > 0;
        // With no questions, the submit button is hidden and the loop below does not run.
        mBtnSubmitPoll.setVisibility(any ? View.VISIBLE : View.GONE);
        for (int i = 0; any && i < questions.size(); i++) {
            PollQuestEntity question = questions.get(i);
            View view = getLayoutInflater().inflate(R.layout.poll_layout, mLinPoll, false);
            ((TextView) view.findViewById(R.id.tvPollQuestion)).setText((i + 1) + ") " + question.getQuestion());
            // Options A to D map in order to the four radio buttons. A null or empty option hides
            // its button; e.g. a question with only A and B shows two buttons.
            String[] options = {question.getOptionA(), question.getOptionB(), question.getOptionC(), question.getOptionD()};
            int[] ids = {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4};
            for (int j = 0; j < ids.length; j++) {
                RadioButton button = view.findViewById(ids[j]);
                button.setText(options[j]);
                button.setVisibility(options[j] == null || options[j].isEmpty() ? View.GONE : View.VISIBLE);
            }
            // Child i of mLinPoll is question i, which submitPoll relies on to find each answer.
            mLinPoll.addView(view);
        }
    }

    private void submitPoll() {
        // Four answer slots, matching the four question/answer pairs of SavePollQuestionEntity;
        // questions beyond the fourth are not read.
        String[] answers = new String[4];
        for (int i = 0; i < questions.size() && i < answers.length; i++) {
            RadioGroup group = mLinPoll.getChildAt(i).findViewById(R.id.radioGroup);
            // -1 means no button in the group is checked; the first unanswered question stops the
            // submit with a toast.
            if (group.getCheckedRadioButtonId() == -1) {
                Toast.makeText(this, "Please answer all the questions", Toast.LENGTH_SHORT).show();
                return;
            }
            // The answer sent is the chosen button's text, not its position.
            answers[i] = ((RadioButton) group.findViewById(group.getCheckedRadioButtonId())).getText().toString();
        }
        if (!CommonUtility.isNetworkAvailable(this)) {
            return;
        }
        SavePollQuestionEntity entity = new SavePollQuestionEntity();
        entity.setUser_id(sharedPrefsManager.getString("user_id"));
        entity.setToken(sharedPrefsManager.getString("token"));
        entity.setMarqueeid(marqueId);
        // Slots without a question get a null id and a null answer.
        entity.setQuestionid(questionId(0));
        entity.setOptionvalue(answers[0]);
        entity.setQuestion2(questionId(1));
        entity.setOption2(answers[1]);
        entity.setQuestion3(questionId(2));
        entity.setOption3(answers[2]);
        entity.setQuestion4(questionId(3));
        entity.setOption4(answers[3]);
        // Version fields are set only when appVersionDetails gives exactly two entries, taken as
        // version then code.
        List<String> version = CommonUtility.appVersionDetails(this);
        if (version.size() == 2) {
            entity.setApp_version(version.get(0));
            entity.setAppversion_code(version.get(1));
        }
        entity.setDevice_id(CommonUtility.getUniqueIMEIId(this));
        entity.setDevice_name(CommonUtility.getDeviceName());
        entity.setOs_type("Android");
        entity.setOs_version_name(Build.VERSION.RELEASE);
        entity.setOs_version_code("" + Build.VERSION.SDK_INT);
        entity.setIp_address(CommonUtility.getIpAddress(this));
        entity.setLanguage(CommonUtility.getAppLanguage(this));
        entity.setScreen_name(SCREEN);
        entity.setNetwork_type(CommonUtility.getNetworkType(this));
        entity.setNetwork_operator(CommonUtility.getNetworkOperator(this));
        // Capture time as milliseconds since the epoch, in a string.
        entity.setTime_captured("" + System.currentTimeMillis());
        entity.setChannel("M");
        CommonUtility.showProgressDialog(this);
        send(apiInterface.SavePollQuestionData(ServerConfig.newUrl(ServerConfig.getSavePollQuestionUrl(), this, SCREEN), entity), false);
    }

    /**
     * Id of question i as a string, or null when the poll has fewer than i+1 questions; e.g. with
     * two questions, slots 2 and 3 get null.
     */
    private String questionId(int i) {
        return i < questions.size() ? "" + questions.get(i).getQuestionId() : null;
    }

    @Override
    protected void onDestroy() {
        // Disposes every pending call before the activity goes, so no callback reaches its views
        // afterwards.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
