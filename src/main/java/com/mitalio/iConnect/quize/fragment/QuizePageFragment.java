/*
 * Shows one quiz question fetched from the server, runs a countdown for it, and records the user's
 * answer through a save call, either when the submit button is tapped or when the countdown ends.
 * The fetch fills the question text and the four radio buttons. A successful save sets submitFlag
 * and mFlag, stops the timer, reveals the correct answer, and then, after ANSWER_TIME_OUT
 * milliseconds, either replaces this fragment with a new instance or loads the score and shows it
 * in a dialog. The timer, the delayed handler and the Rx subscriptions are all shared fields, and
 * the lifecycle methods cancel or dispose them.
 */
package com.mitalio.iConnect.quize.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseFragment;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.databinding.FragmentQuizePageBinding;
import com.mitalio.iConnect.fan_activities.fragment.FanProgramFragment;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.home.dtos.QuizeQuestBaseResponse;
import com.mitalio.iConnect.home.dtos.QuizeQuestDto;
import com.mitalio.iConnect.quize.dto.RatingBaseResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class QuizePageFragment extends BaseFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Written on every countdown tick and read by onResume after a pause, so the timer can restart
     * from the remaining seconds. Because it is static, every instance of this fragment class
     * shares the same value.
     */
    static long secondsLeft;
    private String mParam1;
    private String mParam2;
    private Context mContext;
    private RetrofitInterface apiInterface;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private SharedPrefsManager sharedPrefsManager;
    private FragmentQuizePageBinding fragmentQuizePageBinding;
    /**
     * Delay in milliseconds between a successful save and moving on. The server's answerTimer
     * replaces the default: "3" becomes 3 * 1000 + 1000 = 4000.
     */
    private int ANSWER_TIME_OUT = 3000;
    private String AnswerFlag = "YES";
    /**
     * Countdown length in seconds, kept as a string. It comes from ARG_PARAM1 and is later
     * overwritten by the server response. The countdown started in onResume runs before that
     * asynchronous response arrives, so it uses the argument value. The server value only reaches
     * the next instance through newInstance.
     */
    private String timeBound = "60";
    private String answerTimer = "3";
    /**
     * Parsed from ARG_PARAM2. The question is only shown while this is below QuestCount, and the
     * value is handed unchanged to the next instance.
     */
    private int questN0 = 0;
    /**
     * Sent with every save call for the question on screen.
     */
    private int questId = 0;
    /**
     * Shown as the current question number, and compared with QuestCount in showAnswerTimer to
     * choose between the next question and the score dialog.
     */
    private int questionNo = 0;
    /**
     * QustSize is the size of the returned question list, or 0 when the list is null. QuestCount
     * is the total question count reported by the server.
     */
    int QustSize = 0, QuestCount;
    private String Title = "";
    private String selectedOption = "";
    private String OptionA = "";
    private String OptionB = "";
    private String OptionC = "";
    private String OptionD = "";
    /**
     * Compared case-insensitively with the chosen radio button's text, not with its tag.
     */
    private String correctAnswer = "";
    JSONObject firstJsonObj = new JSONObject();
    JsonObject gsonObject = new JsonObject();

    CountDownTimer counTimer;
    private Handler handler;
    String finalJsonData;
    /**
     * Both flags are set to true only when a save returns status 200. submitFlag stops the timeout
     * path from evaluating and sending again. mFlag blocks any further save call.
     */
    boolean submitFlag = false, mFlag = false;
    /**
     * Set in onPause only when a timer existed, so that onResume restarts from secondsLeft instead
     * of the full timeBound.
     */
    boolean isPause=false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the network checks, preferences, toasts, dialogs and the activity launch in the
        // score dialog.
        this.mContext = context;
    }

    @Override
    public void onDestroy() {
        // Disposing the composite cancels every pending request, so that no response callback
        // writes into the views of a destroyed fragment.
        super.onDestroy();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    public QuizePageFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is the countdown length in seconds. param2 is the question index and must parse as an
     * int, because onCreate calls Integer.parseInt on it.
     */
    public static QuizePageFragment newInstance(String param1, String param2) {
        QuizePageFragment fragment = new QuizePageFragment();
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
            timeBound = getArguments().getString(ARG_PARAM1);
            // A null or non-numeric second argument throws NumberFormatException here, during
            // creation.
            questN0 = Integer.parseInt(getArguments().getString(ARG_PARAM2));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume starts the full timeBound. A resume after a pause restarts from
        // secondsLeft: if the pause came at 42 seconds, a new 42-second countdown starts, padded
        // by one second inside reverseTimer. The binding already exists here because onCreateView
        // runs before onResume.
        if (!isPause){
            reverseTimer(Integer.parseInt(timeBound), fragmentQuizePageBinding.txtCoundownTimer);
        }else{
            reverseTimer((int) secondsLeft, fragmentQuizePageBinding.txtCoundownTimer);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the running countdown is stopped here. A pending answer-delay handler keeps its
        // callback until onDestroyView.
        if (counTimer != null) {
            counTimer.cancel();
            isPause = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewRestore(Bundle savedInstanceState) {

    }

    @Override
    public Bundle onSaveInstance(Bundle outState) {
        // Returns the bundle unchanged, so no quiz state is saved into it.
        return outState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentQuizePageBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_quize_page, container, false);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(mContext);
        // Puts the submit button into its active look and state. Every answer path later disables
        // it and gives it the same inactive colour.
        fragmentQuizePageBinding.btnQuizeSubmit.setVisibility(View.VISIBLE);
        fragmentQuizePageBinding.btnQuizeSubmit.setBackgroundColor(Color.parseColor("#568bf6"));
        fragmentQuizePageBinding.btnQuizeSubmit.setEnabled(true);
        fragmentQuizePageBinding.btnQuizeSubmit.setFocusable(true);
        fragmentQuizePageBinding.btnQuizeSubmit.setClickable(true);
        fragmentQuizePageBinding.btnQuizeSubmit.setOnClickListener(QuizePageFragment.this);
        return fragmentQuizePageBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch starts only after the view exists, because onNext writes straight into the
        // binding.
        getQuizeQuestionApi();
    }

    // Get Quiz Question
    private void getQuizeQuestionApi() {
        // Without a network the method returns quietly: no dialog and no toast, and the question
        // stays blank while the countdown still runs.
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        String mUrl = String.format(ServerConfig.getQuizeQuestionUrl());
        String url = ServerConfig.newUrl(mUrl, mContext, FanProgramFragment.class.getSimpleName() + ".class");

        // The dialog is dismissed in onNext or in onError.
        showProgressDialog(mContext);
        apiInterface.getQuizeQuestionData(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuizeQuestBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        QuizePageFragment.this.compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(QuizeQuestBaseResponse quizResponse) {
                        dismissProgressDialog();
                        // This status check runs for every response, before the 200 check below.
                        new AppVersionUtility(sharedPrefsManager.getString("token")).checkAppApiStatus(quizResponse.getStatus(), QuizePageFragment.this.mContext, quizResponse.getToken());
                        if (quizResponse.getStatus().equalsIgnoreCase("200")) {

                            SharedPrefsManager mShared = new SharedPrefsManager(mContext);
                            // Replaces the stored token with the refreshed one from this response.
                            mShared.remove("token");
                            mShared.putString("token", quizResponse.getToken());

                            timeBound = quizResponse.getTimeBound();
                            answerTimer = quizResponse.getAnswerTimer();
                            // answerTimer must be numeric, or parseInt throws here inside onNext.
                            ANSWER_TIME_OUT = Integer.parseInt(answerTimer);
                            ANSWER_TIME_OUT = (ANSWER_TIME_OUT * 1000) + 1000;
                            final List<QuizeQuestDto> dto = quizResponse.getQuizeQuestData();
                            QuestCount = quizResponse.getQuestionsCount();
                            QustSize = dto != null ? dto.size() : 0;

                            // Only the first list entry is used. It is shown while this instance's
                            // questN0 is below the server's question count.
                            if (dto != null && QustSize > 0 && questN0 < QuestCount) {
                                QuizeQuestDto quesDto = dto.get(0);
                                if (quesDto != null) {
                                    questId = quesDto.getId();
                                    questionNo = quesDto.getQuestionNo();
                                    Title = quesDto.getTitle();
                                    OptionA = quesDto.getOptionA();
                                    OptionB = quesDto.getOptionB();
                                    OptionC = quesDto.getOptionC();
                                    OptionD = quesDto.getOptionD();
                                    correctAnswer = quesDto.getCorrectAnswer();

                                    // Builds, for example, "Question <font
                                    // color=#505f9a><b>3</b></font>/10", which Html.fromHtml turns
                                    // into styled text.
                                    String queNoStr = "Question " + getColoredSpanned("" + questionNo, "#505f9a") + "/" + QuestCount;
                                    fragmentQuizePageBinding.txtQuizeNo.setText(Html.fromHtml(queNoStr));

                                    if (Title != null && !Title.isEmpty()) {
                                        fragmentQuizePageBinding.txtQuizeQuest.setText(Title);
                                    }
                                    // A null or empty option leaves the radio button with its text
                                    // from the layout.
                                    if (OptionA != null && !OptionA.isEmpty()) {
                                        fragmentQuizePageBinding.rbQuizeOptOne.setText(OptionA);
                                    }
                                    // The tags are the option codes sent to the save call. The
                                    // button text is what gets compared with correctAnswer.
                                    fragmentQuizePageBinding.rbQuizeOptOne.setTag("OptionA");

                                    if (OptionB != null && !OptionB.isEmpty()) {
                                        fragmentQuizePageBinding.rbQuizeOptTwo.setText(OptionB);
                                    }
                                    fragmentQuizePageBinding.rbQuizeOptTwo.setTag("OptionB");
                                    if (OptionC != null && !OptionC.isEmpty()) {
                                        fragmentQuizePageBinding.rbQuizeOptThree.setText(OptionC);
                                    }
                                    fragmentQuizePageBinding.rbQuizeOptThree.setTag("OptionC");
                                    if (OptionD != null && !OptionD.isEmpty()) {
                                        fragmentQuizePageBinding.rbQuizeOptFour.setText(OptionD);
                                    }
                                    fragmentQuizePageBinding.rbQuizeOptFour.setTag("OptionD");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // Any network or parse failure shows the same generic toast. The question
                        // stays empty.
                        Toast.makeText(mContext, "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("HomeData", "onComplete");
                    }
                });
    }

    /**
     * Counts down for Seconds * 1000 + 1000 ms with a tick every second, and writes a "Time :
     * MM:SS" readout to tv. onFinish hands control to the timeout answer path.
     */
    public void reverseTimer(int Seconds, final TextView tv) {

        counTimer = new CountDownTimer(Seconds * 1000 + 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Truncating division turns the remaining milliseconds into whole seconds, for
                // example 15999 ms becomes 15.
                int seconds = (int) (millisUntilFinished / 1000);
                secondsLeft = seconds;
                // Splits the seconds into parts: 75 gives hours 0, minutes 1, seconds 15, so the
                // text reads "Time : 01:15". Hours are computed but not printed, so 3725 seconds
                // shows as "02:05".
                int hours = seconds / (60 * 60);
                int tempMint = (seconds - (hours * 60 * 60));
                int minutes = tempMint / 60;
                seconds = tempMint - (minutes * 60);
                String extra = getColoredSpanned(String.format("%02d", seconds), "#505f9a");
                String txt = "Time : " + String.format("%02d", minutes) + ":" + extra;
                tv.setText(Html.fromHtml(txt));
            }

            public void onFinish() {
                // The timer is already finished at this point. The cancel only matters if
                // counTimer now refers to a different timer.
                if (counTimer != null) {
                    counTimer.cancel();
                }
                tv.setText("Time Over");
                tv.setTextColor(Color.parseColor("#568bf6"));
                // The timeout path records an answer only if no save has succeeded yet. That check
                // happens inside the method, through submitFlag and mFlag.
                displayCorrectAnswerWithoutClickSubmit("", "");
            }

        }.start();
    }

    /**
     * Runs when the countdown ends. If no save has succeeded, the first block disables the submit
     * button and reveals the answer panel. With no choice, it shows only the correct answer. With
     * a matching choice, it shows "Correct!!" and hides the correct answer. With a wrong choice,
     * it shows both sections. The second block then sends the save: empty option and text when
     * nothing is checked, otherwise the checked button's tag and text. If an earlier tapped save
     * failed, this is where the checked answer is sent again.
     */
    private void displayCorrectAnswerWithoutClickSubmit(String flag, String ansContextVal) {
        if (!submitFlag) {
            // RadioGroup returns -1 when no button is checked.
            if (fragmentQuizePageBinding.rgQuize.getCheckedRadioButtonId() == -1) {
                fragmentQuizePageBinding.btnQuizeSubmit.setBackgroundColor(Color.parseColor("#9b9b9b"));
                fragmentQuizePageBinding.btnQuizeSubmit.setEnabled(false);
                fragmentQuizePageBinding.btnQuizeSubmit.setFocusable(false);
                fragmentQuizePageBinding.btnQuizeSubmit.setClickable(false);

                fragmentQuizePageBinding.linQuizeAns.setVisibility(View.VISIBLE);
                fragmentQuizePageBinding.txtYourAns.setVisibility(View.GONE);
                fragmentQuizePageBinding.txtYourAnsStaus.setVisibility(View.GONE);
                fragmentQuizePageBinding.txtCorrectAns.setVisibility(View.VISIBLE);
                fragmentQuizePageBinding.txtCorrectAnsValue.setVisibility(View.VISIBLE);
                fragmentQuizePageBinding.txtCorrectAnsValue.setText(correctAnswer);

            } else {

                // Finds the checked button by its id under the fragment's root view.
                RadioButton rb_select = fragmentQuizePageBinding.getRoot().findViewById(fragmentQuizePageBinding.rgQuize.getCheckedRadioButtonId());
                String select_option = rb_select.getText().toString();
                selectedOption = rb_select.getTag().toString();

                // The comparison ignores case, so "Paris" and "paris" count as a match.
                if (select_option.equalsIgnoreCase(correctAnswer)) {

                    fragmentQuizePageBinding.btnQuizeSubmit.setBackgroundColor(Color.parseColor("#9b9b9b"));
                    fragmentQuizePageBinding.btnQuizeSubmit.setEnabled(false);
                    fragmentQuizePageBinding.btnQuizeSubmit.setFocusable(false);
                    fragmentQuizePageBinding.btnQuizeSubmit.setClickable(false);

                    fragmentQuizePageBinding.linQuizeAns.setVisibility(View.VISIBLE);
                    fragmentQuizePageBinding.txtYourAns.setVisibility(View.VISIBLE);
                    fragmentQuizePageBinding.txtYourAnsStaus.setVisibility(View.VISIBLE);
                    fragmentQuizePageBinding.txtYourAnsStaus.setText("Correct!!");
                    fragmentQuizePageBinding.txtYourAnsStaus.setTextColor(Color.parseColor("#589145"));
                    fragmentQuizePageBinding.txtCorrectAns.setVisibility(View.GONE);
                    fragmentQuizePageBinding.txtCorrectAnsValue.setVisibility(View.GONE);
                    fragmentQuizePageBinding.txtCorrectAnsValue.setText(correctAnswer);
                } else {

                    fragmentQuizePageBinding.btnQuizeSubmit.setBackgroundColor(Color.parseColor("#9b9b9b"));
                    fragmentQuizePageBinding.btnQuizeSubmit.setEnabled(false);
                    fragmentQuizePageBinding.btnQuizeSubmit.setFocusable(false);
                    fragmentQuizePageBinding.btnQuizeSubmit.setClickable(false);

                    fragmentQuizePageBinding.linQuizeAns.setVisibility(View.VISIBLE);
                    fragmentQuizePageBinding.txtYourAns.setVisibility(View.VISIBLE);
                    fragmentQuizePageBinding.txtYourAnsStaus.setVisibility(View.VISIBLE);
                    fragmentQuizePageBinding.txtCorrectAns.setVisibility(View.VISIBLE);
                    fragmentQuizePageBinding.txtCorrectAnsValue.setVisibility(View.VISIBLE);
                    fragmentQuizePageBinding.txtCorrectAnsValue.setText(correctAnswer);
                }
            }

        }
        // Nothing between the two blocks changes submitFlag, so this runs whenever the first block
        // did.
        if (!submitFlag) {
            if (fragmentQuizePageBinding.rgQuize.getCheckedRadioButtonId() == -1) {

                fragmentQuizePageBinding.btnQuizeSubmit.setBackgroundColor(Color.parseColor("#9b9b9b"));
                fragmentQuizePageBinding.btnQuizeSubmit.setEnabled(false);
                fragmentQuizePageBinding.btnQuizeSubmit.setFocusable(false);
                fragmentQuizePageBinding.btnQuizeSubmit.setClickable(false);

                fragmentQuizePageBinding.linQuizeAns.setVisibility(View.VISIBLE);
                fragmentQuizePageBinding.txtYourAns.setVisibility(View.GONE);
                fragmentQuizePageBinding.txtYourAnsStaus.setVisibility(View.GONE);
                fragmentQuizePageBinding.txtCorrectAns.setVisibility(View.VISIBLE);
                fragmentQuizePageBinding.txtCorrectAnsValue.setVisibility(View.VISIBLE);
                fragmentQuizePageBinding.txtCorrectAnsValue.setText(correctAnswer);

                selectedOption = "";

                if (mFlag == false) {
                    // Sends empty option and answer text. In the save's onNext, an empty option
                    // skips displayCorrectAnswer, because the panel is already showing, and goes
                    // straight to showAnswerTimer.
                    saveQuizeOptionApi(questId, "", "");
                }

            } else {
                fragmentQuizePageBinding.btnQuizeSubmit.setBackgroundColor(Color.parseColor("#9b9b9b"));
                fragmentQuizePageBinding.btnQuizeSubmit.setEnabled(false);
                fragmentQuizePageBinding.btnQuizeSubmit.setFocusable(false);
                fragmentQuizePageBinding.btnQuizeSubmit.setClickable(false);

                RadioButton rb_select = fragmentQuizePageBinding.getRoot().findViewById(fragmentQuizePageBinding.rgQuize.getCheckedRadioButtonId());
                String answerContext = rb_select.getText().toString();
                String answerOption = rb_select.getTag().toString();
                // The tag, for example "OptionC", is kept as selectedOption and sent as the answer
                // option.
                selectedOption = answerOption;

                if (mFlag == false) {
                    saveQuizeOptionApi(questId, answerOption, answerContext);
                }
            }
        }
    }

    /**
     * Called only from a successful save. flag "YES", compared case-insensitively, shows
     * "Correct!" and hides the correct-answer row. Any other flag shows "Incorrect!!" together
     * with the correct answer. Both branches disable the submit button.
     */
    private void displayCorrectAnswer(String flag, String ansContextVal) {
        if (flag.equalsIgnoreCase("YES")) {

            fragmentQuizePageBinding.btnQuizeSubmit.setBackgroundColor(Color.parseColor("#9b9b9b"));
            fragmentQuizePageBinding.btnQuizeSubmit.setEnabled(false);
            fragmentQuizePageBinding.btnQuizeSubmit.setFocusable(false);
            fragmentQuizePageBinding.btnQuizeSubmit.setClickable(false);

            fragmentQuizePageBinding.linQuizeAns.setVisibility(View.VISIBLE);
            fragmentQuizePageBinding.txtYourAns.setVisibility(View.VISIBLE);
            fragmentQuizePageBinding.txtYourAnsStaus.setVisibility(View.VISIBLE);
            fragmentQuizePageBinding.txtYourAnsStaus.setText("Correct!");
            fragmentQuizePageBinding.txtYourAnsStaus.setTextColor(Color.parseColor("#589145"));
            fragmentQuizePageBinding.txtCorrectAns.setVisibility(View.GONE);
            fragmentQuizePageBinding.txtCorrectAnsValue.setVisibility(View.GONE);
            fragmentQuizePageBinding.txtCorrectAnsValue.setText(correctAnswer);
        } else {

            fragmentQuizePageBinding.btnQuizeSubmit.setBackgroundColor(Color.parseColor("#9b9b9b"));
            fragmentQuizePageBinding.btnQuizeSubmit.setEnabled(false);
            fragmentQuizePageBinding.btnQuizeSubmit.setFocusable(false);
            fragmentQuizePageBinding.btnQuizeSubmit.setClickable(false);

            fragmentQuizePageBinding.linQuizeAns.setVisibility(View.VISIBLE);
            fragmentQuizePageBinding.txtYourAns.setVisibility(View.VISIBLE);
            fragmentQuizePageBinding.txtYourAnsStaus.setVisibility(View.VISIBLE);
            fragmentQuizePageBinding.txtYourAnsStaus.setText("Incorrect!!");
            fragmentQuizePageBinding.txtCorrectAns.setVisibility(View.VISIBLE);
            fragmentQuizePageBinding.txtCorrectAnsValue.setVisibility(View.VISIBLE);
            fragmentQuizePageBinding.txtCorrectAnsValue.setText(correctAnswer);
        }

        if (!submitFlag) {
            if (fragmentQuizePageBinding.rgQuize.getCheckedRadioButtonId() != -1) {
                fragmentQuizePageBinding.btnQuizeSubmit.setBackgroundColor(Color.parseColor("#9b9b9b"));
                fragmentQuizePageBinding.btnQuizeSubmit.setEnabled(false);
                fragmentQuizePageBinding.btnQuizeSubmit.setFocusable(false);
                fragmentQuizePageBinding.btnQuizeSubmit.setClickable(false);

                RadioButton rb_select = fragmentQuizePageBinding.getRoot().findViewById(fragmentQuizePageBinding.rgQuize.getCheckedRadioButtonId());
                String answerContext = rb_select.getText().toString();
                String answerOption = rb_select.getTag().toString();
                selectedOption = answerOption;
            }
        }
    }


    /**
     * Fetches the final score once the last question is done. No progress dialog is shown. On
     * status 200, the alert message is split into the two numbers for the dialog.
     */
    private void getRedeemRating() {
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }

        String mUrl = String.format(ServerConfig.getRatingsUrl());
        final String url = ServerConfig.newUrl(mUrl, mContext, QuizePageFragment.class.getSimpleName());

        apiInterface.getRatingsData(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RatingBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        QuizePageFragment.this.compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RatingBaseResponse baseResponse) {
                        new AppVersionUtility(sharedPrefsManager.getString("token")).checkAppApiStatus(baseResponse.getStatus(), QuizePageFragment.this.mContext, baseResponse.getToken());
                        if (baseResponse.getStatus().equalsIgnoreCase("200")) {

                            String alertStr = baseResponse.getAlertMessage();

                            // Splitting "7 out of 10 questions" on "out of" gives "7 " and " 10
                            // questions". Splitting the second part on "questions" gives " 10 ".
                            // So rightAns is "7 " and totalQue is " 10 ", spaces included. A
                            // message without "out of" yields a one-element array, and tempArr[1]
                            // throws ArrayIndexOutOfBoundsException.
                            String[] tempArr = alertStr.split("out of");
                            String rightAns = tempArr[0];
                            String[] tempArr1 = tempArr[1].split("questions");
                            String totalQue = tempArr1[0];
                            createRatingAlert(rightAns, totalQue);

                        } else if (baseResponse.getStatus().equalsIgnoreCase("0")) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only print a stack trace. The user sees no dialog and stays on
                        // this screen.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("HomeData", "onComplete");
                    }
                });
    }

    /**
     * Shows the score as "right/total", with the right count in colour, in a dialog that cannot be
     * cancelled. Only the close icon dismisses it, and that also opens HomePageActivity. Any
     * exception while building or showing the dialog is caught, so no dialog appears and no
     * navigation happens.
     */
    private void createRatingAlert(String rightAns, String totalQue) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            final View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog_rating, null);
            ImageView tvQuizeRatingClose = dialogView.findViewById(R.id.tvQuizeRatingClose);
            TextView txtQuizRatingValue = dialogView.findViewById(R.id.txtQuizRatingValue);
            String scoreStr = getColoredSpanned(rightAns, "#4b8639") + "/" + totalQue;
            txtQuizRatingValue.setText(Html.fromHtml(scoreStr));
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setCancelable(false);

            // create alert dialog
            final AlertDialog alertDialog = alertDialogBuilder.create();

            // getWindow is usable after create(), so the gravity and background are set before
            // show().
            alertDialog.getWindow().setGravity(Gravity.CENTER);
            // Set dialog background white
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // show alert dialog
            alertDialog.show();

            tvQuizeRatingClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    // Starts HomePageActivity with a plain Intent from the stored context, adding
                    // no flags.
                    mContext.startActivity(new Intent(mContext, HomePageActivity.class));
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Wraps text in font and bold tags for Html.fromHtml. ("5", "#505f9a") gives "<font
     * color=#505f9a><b>5</b></font>". The colour value is inserted without quotes.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + "><b>" + text + "</b></font>";
    }

    @Override
    public void onClick(View view) {
        // Only the submit button registers this listener.
        switch (view.getId()) {
            case R.id.btnQuizeSubmit:

                // With no choice made, only a toast appears and the button stays active.
                if (fragmentQuizePageBinding.rgQuize.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(mContext, "Please choose option", Toast.LENGTH_LONG).show();
                } else {

                    // The button is disabled before the request, so repeated taps cannot send
                    // duplicate saves. If the save fails, the button stays disabled, and when the
                    // countdown ends the checked answer is sent again through the timeout path.
                    fragmentQuizePageBinding.btnQuizeSubmit.setBackgroundColor(Color.parseColor("#9b9b9b"));
                    fragmentQuizePageBinding.btnQuizeSubmit.setEnabled(false);
                    fragmentQuizePageBinding.btnQuizeSubmit.setFocusable(false);
                    fragmentQuizePageBinding.btnQuizeSubmit.setClickable(false);

                    RadioButton rb_select = fragmentQuizePageBinding.getRoot().findViewById(fragmentQuizePageBinding.rgQuize.getCheckedRadioButtonId());
                    String answerContext = rb_select.getText().toString();
                    String answerOption = rb_select.getTag().toString();
                    selectedOption = answerOption;

                    if (mFlag == false) {
                        saveQuizeOptionApi(questId, answerOption, answerContext);
                    }
                }
                break;
        }
    }

    /**
     * Sends the question id, option code and answer text through a URL built by ServerConfig.
     * Without a network it returns quietly, and both flags stay false, so a later path may try
     * again. No progress dialog is shown.
     */
    private void saveQuizeOptionApi(int questId, String answerOption, String answerContext) {
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        String mUrl = String.format(ServerConfig.getQuizeSaveURL());
        String url = ServerConfig.newQuizeUrl(mUrl, mContext, FanProgramFragment.class.getSimpleName() + ".class", questId, answerOption, answerContext);
        apiInterface.getQuizeSaveData(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuizeQuestBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(QuizeQuestBaseResponse baseResponse) {

                        if (baseResponse.getStatus().equalsIgnoreCase("200")) {

                            // Setting both flags before cancelling the timer means that neither a
                            // tap nor a late onFinish can start a second save for this question.
                            mFlag = true;
                            submitFlag = true;
                            if (counTimer != null) {
                                counTimer.cancel();
                            }

                            // A non-empty option means an answer was chosen, so the result is
                            // judged by text. An empty one comes from the timeout path, which has
                            // already revealed the answer.
                            if (answerOption != null && !answerOption.isEmpty()) {
                                if (answerContext.equalsIgnoreCase(correctAnswer)) {
                                    displayCorrectAnswer("YES", answerContext);
                                } else {
                                    displayCorrectAnswer("NO", answerContext);
                                }
                            }
                            // The move to the next question or to the score only happens after a
                            // successful save.
                            showAnswerTimer();

                        } else {
                            // The empty-string concatenation turns a null message into the text
                            // "null" instead of failing.
                            Toast.makeText(mContext, "" + baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The flags stay false, so the countdown's timeout path can still send a
                        // save.
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("SaveContactUsSuggestion", "onComplete");
                    }
                });
    }

    /**
     * The no-argument Handler uses the current thread's looper, which is the main thread here
     * because the save result is observed on it. After ANSWER_TIME_OUT ms, if questionNo is below
     * QuestCount, this fragment is replaced by a new instance with the current timeBound and
     * questN0. Otherwise the score is fetched: questionNo 10 with QuestCount 10 leads to the
     * score.
     */
    private void showAnswerTimer() {
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (questionNo < QuestCount) {
                    if (counTimer != null) {
                        counTimer.cancel();
                    }
                    // The replacement goes into R.id.content_frame, uses the four custom
                    // animations, and is added to the back stack, so Back returns to the previous
                    // question screen.
                    getFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out)
                            .replace(R.id.content_frame, QuizePageFragment.newInstance(timeBound, String.valueOf(questN0)), "QuizePageFragment").addToBackStack(null)
                            .commit();
                } else {
                    getRedeemRating();
                }
            }
        }, ANSWER_TIME_OUT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops onFinish from touching views that no longer exist.
        if (counTimer != null) {
            counTimer.cancel();
        }
        if (handler != null) {
            // Removes the pending answer-delay runnable, so that leaving during the delay does not
            // trigger a fragment transaction or a score request.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
