/* stubs/: the partner portal's quiz calls: the dealer's next unanswered question, saving an answer
 * (marked right or wrong against the question), and the score over the answers kept. */
package portal;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class QuizEndpoints {

    static void register(PortalServer portal) {
        portal.register("getQuizeQuestionData", request -> {
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject question : questions(portal)) {
                if (answer(portal, request, question) == null) {
                    next.add(question);
                    break;
                }
            }
            JsonObject settings = portal.table("quiz_settings").get(0).getAsJsonObject();
            return portal.ok(request, "timeBound", settings.get("timeBound").getAsString(),
                    "answerTimer", settings.get("answerTimer").getAsString(),
                    "questionsCount", questions(portal).size(), "questionsData", PortalServer.array(next));
        });
        // the answer to one question, once: an option key and its text, or both empty when the time ran out
        portal.register("getQuizeSaveData", request -> {
            List<JsonObject> found = portal.rows("quiz_questions", "Id", request.param("questId"));
            if (found.isEmpty()) {
                return PortalServer.answer("400", request.param("token"), "Question not found");
            }
            JsonObject question = found.get(0);
            if (answer(portal, request, question) != null) {
                return PortalServer.answer("400", request.param("token"), "This question is already answered");
            }
            String option = request.param("answerOption");
            if (!option.isEmpty() && !option.matches("Option[ABCD]")) {
                return PortalServer.answer("400", request.param("token"), "Invalid option");
            }
            boolean correct = !option.isEmpty()
                    && question.get(option).getAsString().equalsIgnoreCase(question.get("correctAnswer").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("user_id", request.userId());
            row.addProperty("questId", question.get("Id").getAsString());
            row.addProperty("answerOption", option);
            row.addProperty("answerContext", request.param("answerContext"));
            row.addProperty("correct", correct ? "yes" : "no");
            portal.table("quiz_answers").add(row);
            return portal.ok(request, "Message", correct ? "Correct answer" : "Wrong answer");
        });
        portal.register("getRatingsData", request -> {
            int right = portal.rows("quiz_answers", "user_id", request.userId(), "correct", "yes").size();
            return portal.ok(request, "alertMessage", right + " out of " + questions(portal).size() + " questions answered correctly");
        });
    }

    private static List<JsonObject> questions(PortalServer portal) {
        return portal.rows("quiz_questions");
    }

    private static JsonObject answer(PortalServer portal, PortalServer.Request request, JsonObject question) {
        List<JsonObject> rows = portal.rows("quiz_answers", "user_id", request.userId(), "questId", question.get("Id").getAsString());
        return rows.isEmpty() ? null : rows.get(0);
    }
}
