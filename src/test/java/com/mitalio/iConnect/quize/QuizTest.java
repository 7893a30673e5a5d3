/*
 * Robolectric tests of the quiz page check how each answer is marked, stored in the portal's
 * quiz_answers table for user D1001, and followed by the correct answer. They also cover moving to
 * the next question after a pause, running out of time, and the final score dialog. Time is driven
 * by idle(seconds), which advances the paused main looper's clock and runs what comes due, so
 * pauses and countdowns pass without real waiting.
 */
package com.mitalio.iConnect.quize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitalio.iConnect.PortalRule;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.databinding.FragmentQuizePageBinding;
import com.mitalio.iConnect.home.activies.HomePageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Rule
    public PortalRule rule = new PortalRule();

    /**
     * Signs in before building the activity, so the first question loads for the signed-in user.
     * idle(0) runs only the tasks due now.
     */
    private HomePageActivity openQuiz() {
        rule.signIn();
        Intent intent = new Intent(rule.context(), HomePageActivity.class).putExtra("PageName", "Quiz");
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        idle(0);
        return activity;
    }

    /**
     * The data binding of the view in content_frame. The test fetches it again after each pause,
     * so the asserts read the view showing at that time.
     */
    private static FragmentQuizePageBinding page(HomePageActivity activity) {
        return DataBindingUtil.getBinding(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView());
    }

    /**
     * idleFor moves the looper clock forward by the given seconds and runs every task that comes
     * due in that span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Answer rows stored for D1001. The tests index them in the order they were saved.
     */
    private List<JsonObject> answers() {
        return rule.portal.rows("quiz_answers", "user_id", "D1001");
    }

    @Test
    public void answersAreMarkedThenTheNextQuestionAndTheTimeOutShowTheCorrectAnswer() {
        HomePageActivity activity = openQuiz();
        FragmentQuizePageBinding quiz = page(activity);
        assertEquals("Question 1/3", quiz.txtQuizeNo.getText().toString());
        assertEquals("Which fan sweep size suits a 12 x 12 ft room?", quiz.txtQuizeQuest.getText().toString());

        // Submitting with no option chosen only shows a toast and stores no row.
        quiz.btnQuizeSubmit.performClick();
        assertEquals("Please choose option", ShadowToast.getTextOfLatestToast());
        assertEquals(0, answers().size());

        // Option two is wrong, so the page shows "Incorrect!!" with the right answer and stores
        // OptionB with correct "no".
        quiz.rbQuizeOptTwo.performClick();
        quiz.btnQuizeSubmit.performClick();
        assertEquals("Incorrect!!", quiz.txtYourAnsStaus.getText().toString());
        assertEquals(View.VISIBLE, quiz.txtCorrectAnsValue.getVisibility());
        assertEquals("1200 mm", quiz.txtCorrectAnsValue.getText().toString());
        assertEquals("OptionB", answers().get(0).get("answerOption").getAsString());
        assertEquals("no", answers().get(0).get("correct").getAsString());

        // The 3-second pause after an answer brings in question 2.
        idle(3);
        quiz = page(activity);
        assertEquals("Question 2/3", quiz.txtQuizeNo.getText().toString());
        // With no answer in 21 more seconds the countdown ends. The correct answer is shown, and
        // an empty answerOption row is stored.
        idle(21);
        assertEquals("Time Over", quiz.txtCoundownTimer.getText().toString());
        assertEquals(View.VISIBLE, quiz.txtCorrectAnsValue.getVisibility());
        assertEquals("Lowest power use", quiz.txtCorrectAnsValue.getText().toString());
        assertEquals("", answers().get(1).get("answerOption").getAsString());
    }

    @Test
    public void leavingTheQuizDuringTheAnswerPauseOpensNoNextQuestion() {
        HomePageActivity activity = openQuiz();
        FragmentQuizePageBinding quiz = page(activity);
        quiz.rbQuizeOptOne.performClick();
        quiz.btnQuizeSubmit.performClick();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Removes the quiz page during the pause, and 5 seconds covers that pause. content_frame
        // staying empty shows no next question was put back.
        fragments.beginTransaction().remove(fragments.findFragmentById(R.id.content_frame)).commitNow();
        idle(5);
        assertNull(fragments.findFragmentById(R.id.content_frame));
    }

    @Test
    public void theLastAnswerShowsTheScoreAndClosingItGoesHome() {
        // Seeds answers for questions 501 and 502, one right and one wrong, so the quiz resumes at
        // 3/3.
        rule.portal.table("quiz_answers").add(JsonParser.parseString("{user_id:D1001,questId:'501',answerOption:OptionC,correct:yes}"));
        rule.portal.table("quiz_answers").add(JsonParser.parseString("{user_id:D1001,questId:'502',answerOption:OptionA,correct:no}"));
        HomePageActivity activity = openQuiz();
        FragmentQuizePageBinding quiz = page(activity);
        assertEquals("Question 3/3", quiz.txtQuizeNo.getText().toString());

        quiz.rbQuizeOptFour.performClick();
        quiz.btnQuizeSubmit.performClick();
        assertEquals("Correct!", quiz.txtYourAnsStaus.getText().toString());
        idle(3);

        AlertDialog score = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TextView value = score.findViewById(R.id.txtQuizRatingValue);
        // One seeded right answer plus the final right answer gives 2 of 3. Spaces are removed so
        // only the numbers are compared.
        assertEquals("2/3", value.getText().toString().replace(" ", ""));
        score.findViewById(R.id.tvQuizeRatingClose).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertNull(home.getStringExtra("PageName"));
    }
}
