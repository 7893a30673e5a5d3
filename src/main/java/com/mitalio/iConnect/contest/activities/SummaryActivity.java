/*
 * Shows past contest summaries by date. On creation it fetches the available dates and fills a
 * spinner with them. Selecting a date fetches that date's contest info and rebuilds the screen
 * with up to two images and a read-only list of poll questions, each showing only its correct
 * answer, checked. Each request shows a non-cancelable progress dialog, runs on an IO thread and
 * handles its reply on the main thread; a successful reply also replaces the stored session token.
 * The date list fetched first is shared with the spinner listener, which maps the selected
 * position back to a date.
 */
package com.mitalio.iConnect.contest.activities;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.contest.dto.ContestInfoDataEntity;
import com.mitalio.iConnect.contest.dto.ContestPollInfoEntity;
import com.mitalio.iConnect.contest.dto.SummaryDateEntity;
import com.mitalio.iConnect.contest.dto.SummaryDateInfoEntity;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPreferenceKeys;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SummaryActivity extends AppCompatActivity {
    private Spinner mSpSummaryDate;
    private ImageView mImgSummaryFirst, mImgSummarySecond;
    private LinearLayout mSummaryLin;
    private RelativeLayout relSummary, mRelImg;
    private static final String TAG = "ContestTabActivity";
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Holds only the most recently shown dialog; dismissProgressDialog acts on this one.
     */
    private ProgressDialog progressDialog;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private RetrofitInterface apiInterface;
    /**
     * Dates from the last successful date request, in the same order as the spinner entries, so a
     * spinner position indexes straight into it.
     */
    private List<SummaryDateEntity> list;
    /**
     * Entries for the selected date. Each is treated as an image if it has an image name, and
     * otherwise as a poll question.
     */
    private List<ContestInfoDataEntity> contestInfo;
    /**
     * Spinner labels built from list, one per date.
     */
    private String[] allItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(this);
        if (sharedPrefsManager != null) {
            String KEY_MarqueeId = sharedPrefsManager.getString(SharedPreferenceKeys.KEY_MarqueeId);
            String KEY_MarqueText = sharedPrefsManager.getString(SharedPreferenceKeys.KEY_MarqueText);
            String imagescount = sharedPrefsManager.getString(SharedPreferenceKeys.Key_Image_Count);
            String distCode = sharedPrefsManager.getString(SharedPreferenceKeys.Key_Dist_Code);
            String distName = sharedPrefsManager.getString(SharedPreferenceKeys.Key_Dist_Name);
        }
        relSummary = findViewById(R.id.relSummary);
        mRelImg = findViewById(R.id.sumlin2);
        mSpSummaryDate = findViewById(R.id.spinner_summary_contest);
        mImgSummaryFirst = findViewById(R.id.iv_summary_first_img);
        mImgSummarySecond = findViewById(R.id.iv_summary_second_img);
        mSummaryLin = findViewById(R.id.linSummaryPoll);
        // Dates are requested before the listener is attached. The reply is delivered later on the
        // main thread, so the listener is already in place when the adapter is set.
        getSummaryDate();
        mSpSummaryDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores selections made before any dates have loaded. Position i is valid for
                // list because the adapter was built from the same list in the same order.
                if (list != null) {
                    String date = list.get(i).getDate();
                    getContestPolldata(date);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Requests the contest info for one date and redraws the summary area. When offline it returns
     * without showing a dialog, and the previous content stays.
     */
    private void getContestPolldata(String date) {
        if (!CommonUtility.isNetworkAvailable(this)) {
            return;
        }

        // The non-cancelable dialog stays up until onNext, onError or onComplete dismisses it.
        showProgressDialog();
        String mURLPoll = ServerConfig.newPollSummaryUrl(ServerConfig.getContestInfodataUrl(), this, "SummaryFragment.class", date);
        apiInterface.getContestPollData(mURLPoll).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContestPollInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ContestPollInfoEntity contestPollEntity) {
                        try {
                            dismissProgressDialog();

                            AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                            // The status check is given the token stored before this response; the
                            // token is replaced below only for status "200".
                            appVersionUtility.checkAppApiStatus(contestPollEntity.getStatus(), SummaryActivity.this, contestPollEntity.getToken());
                            if (contestPollEntity.getStatus().equalsIgnoreCase("200")) {
                                SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(SummaryActivity.this);
                                sharedPrefsManager.remove("token");
                                // Later requests use the token from this response.
                                sharedPrefsManager.putString("token", contestPollEntity.getToken());
                                contestInfo = contestPollEntity.getContestInfoData();
                                // Clearing old poll rows and hiding both images first means a
                                // newly chosen date fully replaces the previous date's content,
                                // even when it has fewer images.
                                mSummaryLin.removeAllViews();
                                mImgSummaryFirst.setVisibility(View.GONE);
                                mImgSummarySecond.setVisibility(View.GONE);
                                // With a null or empty list, the poll area and images stay
                                // cleared.
                                if (contestInfo != null && contestInfo.size() > 0) {
                                    mSummaryLin.setVisibility(View.VISIBLE);
                                    mRelImg.setVisibility(View.VISIBLE);
                                    List<String> dataList = new ArrayList<>();
                                    List<HashMap<String, String>> pollDataList = new ArrayList<>();
                                    // Entries are sorted by kind. A non-null image name sends an
                                    // entry to the image list even if it also has a question;
                                    // otherwise a non-empty question becomes a poll row; entries
                                    // with neither are dropped. For example, [image "a", question
                                    // "Q1", entry with empty question] gives one image and one
                                    // poll row.
                                    for (int i = 0; i < contestInfo.size(); i++) {
                                        if (contestInfo.get(i).getImagename() != null) {
                                            dataList.add(contestInfo.get(i).getImagename());
                                        } else if (contestInfo.get(i).getQuestion() != null && !contestInfo.get(i).getQuestion().isEmpty()) {
                                            HashMap<String, String> pollinfo = new HashMap<>();
                                            pollinfo.put("Question", contestInfo.get(i).getQuestion());
                                            pollinfo.put("CorrectAns", contestInfo.get(i).getCorrectAns());
                                            pollDataList.add(pollinfo);
                                        }
                                    }
                                    // Only one or two images are shown, each requested at
                                    // 960x1600. Zero images, or three or more, leave both image
                                    // views hidden.
                                    if (dataList.size() == 1) {
                                        // loaded off the main thread; a blocking download here would fail
                                        Glide.with(SummaryActivity.this).load(dataList.get(0)).apply(new RequestOptions().override(960, 1600)).into(mImgSummaryFirst);
                                        mImgSummaryFirst.setVisibility(View.VISIBLE);

                                    } else if (dataList.size() == 2) {
                                        // With two images, the first URL goes to the first view
                                        // and the second URL to the second view.
                                        mImgSummaryFirst.setVisibility(View.VISIBLE);
                                        mImgSummarySecond.setVisibility(View.VISIBLE);
                                        try {
                                            Glide.with(SummaryActivity.this).load(dataList.get(0)).apply(new RequestOptions().override(960, 1600)).into(mImgSummaryFirst);
                                            Glide.with(SummaryActivity.this).load(dataList.get(1)).apply(new RequestOptions().override(960, 1600)).into(mImgSummarySecond);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    LayoutInflater layoutInflater = getLayoutInflater();
                                    // Rows are numbered from 1 in the order the entries arrived;
                                    // for example, the second question reads "2) " followed by its
                                    // text.
                                    int i = 0;
                                    while (i < pollDataList.size()) {//looping through the poll info
                                        HashMap<String, String> pollInfo = pollDataList.get(i);
                                        //inflating the layout
                                        View convertView = layoutInflater.inflate(R.layout.poll_layout, mSummaryLin, false);
                                        //extracting views from the layout
                                        String question = pollInfo.get("Question");
                                        String correctAns = pollInfo.get("CorrectAns");
                                        TextView tvPollQuestion = convertView.findViewById(R.id.tvPollQuestion);
                                        tvPollQuestion.setText((i + 1) + ") " + question);
                                        RadioGroup radioGroup = convertView.findViewById(R.id.radioGroup);
                                        RadioButton radioButton1 = convertView.findViewById(R.id.radioButton1);
                                        RadioButton radioButton2 = convertView.findViewById(R.id.radioButton2);
                                        RadioButton radioButton3 = convertView.findViewById(R.id.radioButton3);
                                        RadioButton radioButton4 = convertView.findViewById(R.id.radioButton4);
                                        // Each row is display-only: the other options are hidden,
                                        // and the first button shows the correct answer, already
                                        // checked.
                                        radioButton2.setVisibility(View.GONE);
                                        radioButton3.setVisibility(View.GONE);
                                        radioButton4.setVisibility(View.GONE);
                                        radioButton1.setText(correctAns);
                                        radioButton1.setChecked(true);
                                        // The row was inflated without attaching it, so the
                                        // parent's layout params apply, and it is added here
                                        // explicitly.
                                        mSummaryLin.addView(convertView);
                                        i++;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while building the views, such as a null status, is only
                            // logged, which can leave the screen partly drawn.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged and the dialog closed; the previous content stays
                        // on screen.
                        Log.d(TAG, "onError: " + e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("ContestTabActivity", "onComplete");
                        // onComplete follows onNext, and calling dismissProgressDialog again has
                        // no effect because it checks isShowing.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Fetches the available summary dates and fills the spinner. When offline it returns without
     * showing a dialog, and the spinner keeps its laid-out state.
     */
    private void getSummaryDate() {
        if (!CommonUtility.isNetworkAvailable(this)) {
            return;
        }

        showProgressDialog();
        String mURLSummary = ServerConfig.newUrl(ServerConfig.getContestInfoDateUrl(), this, "SummaryFragment.class");
        apiInterface.getContestInfoDateData(mURLSummary).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SummaryDateInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(SummaryDateInfoEntity summaryDateEntity) {
                        try {
                            dismissProgressDialog();
                            AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                            appVersionUtility.checkAppApiStatus(summaryDateEntity.getStatus(), SummaryActivity.this, summaryDateEntity.getToken());
                            if (summaryDateEntity.getStatus().equalsIgnoreCase("200")) {
                                SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(SummaryActivity.this);
                                sharedPrefsManager.remove("token");
                                sharedPrefsManager.putString("token", summaryDateEntity.getToken());
                                // list is replaced before the spinner is refilled, so the
                                // listener's position lookup matches the new entries.
                                list = summaryDateEntity.getDateInfoData();
                                if (list != null && list.size() > 0) {
                                    // One label per date, in list order; for example, three dates
                                    // yield three spinner rows.
                                    allItemList = new String[list.size()];
                                    for (int i = 0; i < list.size(); i++) {
                                        allItemList[i] = list.get(i).getDate();
                                    }
                                    if (allItemList != null && allItemList.length > 0) {
                                        try {
                                            relSummary.setVisibility(View.VISIBLE);
                                            mSpSummaryDate.setVisibility(View.VISIBLE);
                                            // A new adapter resets the spinner to its first item.
                                            // Android then normally reports that item as selected,
                                            // which fetches the first date's poll data.
                                            ArrayAdapter adapter = new ArrayAdapter(SummaryActivity.this, R.layout.spinner_text, allItemList);
                                            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
                                            mSpSummaryDate.setAdapter(adapter);
                                            adapter.notifyDataSetChanged();
                                        } catch (Exception ex) {
                                            ex.getStackTrace();
                                        }
                                    } else {
                                        Log.e("", "");
                                    }
                                }
                                // For status "200" the server message is toasted even when the
                                // date list is empty.
                                Toast.makeText(SummaryActivity.this, "" + summaryDateEntity.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        Log.d(TAG, "onError: " + e.getMessage());
                        // Network errors show the exception message as a long toast.
                        Toast.makeText(SummaryActivity.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                        CommonUtility.printLog("ContestTabActivity", "onComplete");
                    }
                });
    }

    /**
     * Downloads and decodes an image synchronously. Because it blocks on the network, it must not
     * run on the main thread. Any exception, including a malformed URL, returns null, and
     * decodeStream also yields null for data it cannot decode.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            return BitmapFactory.decodeStream(url.openConnection().getInputStream());

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    /**
     * Each call creates a new dialog and replaces the stored reference. The user cannot cancel it.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Does nothing if no dialog exists or it is already closed, so repeated calls from onNext and
     * onComplete have no effect.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are disposed first so no callback touches this activity after
        // destruction. Any open dialog is then closed so it is not left on a destroyed window.
        compositeDisposable.clear();
        dismissProgressDialog();
        super.onDestroy();
    }


}
