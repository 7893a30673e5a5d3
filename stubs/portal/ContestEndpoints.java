/* stubs/: the partner portal's dealer-contest answers: the current contest, its terms and scheme image, the pictures and poll answers a dealer sends, and their summary by date (see PortalServer). */
package portal;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Registers the contest calls on PortalServer, reading and appending its tables. A contest runs
 * when its StartDate and EndDate strings bracket today's ISO date, compared as text, so stored
 * dates must share the yyyy-MM-dd form. A picture is stored only for a running contest, only with
 * a non-empty image, and only while the dealer's count for that contest is below its ImageLimit;
 * stored pictures and answers carry today's date. The poll shows only questions the user has not
 * answered, without CorrectAns and MarqueeId. Saving recomputes the open list for each of the four
 * pairs, so a question answered by an earlier pair is skipped by later ones, and an answer is kept
 * only if it is non-empty and equal to one of OptionA to OptionD. The date summary merges the
 * distinct days of pictures and answers. A day's detail returns its pictures as JPEG data URIs and
 * each answer beside its question text.
 */
class ContestEndpoints {

    static void register(PortalServer portal) {
        // the contests running today
        portal.register("GetContestMarquee", request -> {
            List<JsonObject> running = new ArrayList<>();
            for (JsonObject contest : portal.rows("contests")) {
                JsonObject data = new JsonObject();
                data.addProperty("Flag", running(contest));
                for (String key : new String[]{"MarqueeId", "Marquee", "MarqueeImage"}) {
                    data.add(key, contest.get(key));
                }
                running.add(data);
            }
            running.removeIf(data -> !data.get("Flag").getAsBoolean());
            return portal.ok(request, "PictureData", PortalServer.array(running));
        });
        // how many pictures the dealer sent for the contest, and the distributor
        portal.register("GetDealerImageCount", request -> {
            List<JsonObject> counts = new ArrayList<>();
            for (JsonObject contest : portal.rows("contests", "MarqueeId", request.param("marqueeid"))) {
                int sent = portal.rows("contest_pictures", "user_id", request.userId(), "MarqueeId", request.param("marqueeid")).size();
                JsonObject count = new JsonObject();
                count.addProperty("imagescount", String.valueOf(sent));
                count.add("Distname", request.user.get("disName"));
                count.add("Distcode", request.user.get("disCode"));
                counts.add(count);
            }
            return portal.ok(request, "ImageCountData", PortalServer.array(counts));
        });
        portal.register("GetTermsAndCondition", request ->
                portal.ok(request, "TermsConditionData", PortalServer.array(portal.rows("terms_conditions", "module", request.param("module")))));
        portal.register("GetSchemeInfoImage", request -> portal.ok(request, "SchemeInfoData",
                PortalServer.array(portal.rows("scheme_images", "module", request.param("module"), "user_type", request.param("user_type")))));
        portal.register("GetDealerSapCode", request -> {
            JsonObject sapCode = new JsonObject();
            sapCode.add("Distname", request.user.get("disName"));
            List<JsonObject> list = new ArrayList<>();
            list.add(sapCode);
            return portal.ok(request, "SapCodeData", PortalServer.array(list));
        });
        // a picture (Base64) with where it was taken: kept while the contest's picture limit is not reached
        portal.register("SaveDelContestPictureGeoData", request -> {
            List<JsonObject> contest = portal.rows("contests", "MarqueeId", request.param("marqueeid"));
            if (contest.isEmpty() || !running(contest.get(0))) {
                return portal.ok(request, "Message", "This contest is closed", "imagescount", "0");
            }
            List<JsonObject> sent = portal.rows("contest_pictures", "user_id", request.userId(), "MarqueeId", request.param("marqueeid"));
            int limit = contest.get(0).get("ImageLimit").getAsInt();
            String message;
            if (request.param("image").isEmpty()) {
                message = "No picture was sent";
            } else if (sent.size() >= limit) {
                message = "You have already sent " + limit + " pictures";
            } else {
                JsonObject picture = new JsonObject();
                picture.addProperty("user_id", request.userId());
                picture.addProperty("MarqueeId", request.param("marqueeid"));
                picture.addProperty("Date", LocalDate.now().toString());
                for (String key : new String[]{"image", "latitude", "longitude", "Distcode"}) {
                    picture.addProperty(key, request.param(key));
                }
                portal.table("contest_pictures").add(picture);
                sent.add(picture);
                message = "Picture saved: " + sent.size() + " of " + limit + " sent";
            }
            return portal.ok(request, "Message", message, "imagescount", String.valueOf(sent.size()));
        });
        portal.register("GetDealerPollQuestion", request -> {
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject question : unanswered(portal, request)) {
                JsonObject shown = question.deepCopy();
                shown.remove("CorrectAns");
                shown.remove("MarqueeId");
                open.add(shown);
            }
            return portal.ok(request, "PollQuestionData", PortalServer.array(open));
        });
        // up to four (question, chosen option) pairs; an answer to an open question of the contest, with one of its options, is kept
        portal.register("SavePollQuestionData", request -> {
            String[][] pairs = {{"questionid", "optionvalue"}, {"question2", "option2"}, {"question3", "option3"}, {"question4", "Option4"}};
            int saved = 0;
            for (String[] pair : pairs) {
                for (JsonObject question : unanswered(portal, request)) {
                    String option = request.param(pair[1]);
                    if (question.get("QuestionId").getAsString().equals(request.param(pair[0])) && isOption(question, option)) {
                        JsonObject answer = new JsonObject();
                        answer.addProperty("user_id", request.userId());
                        answer.addProperty("MarqueeId", request.param("marqueeid"));
                        answer.addProperty("Date", LocalDate.now().toString());
                        answer.add("QuestionId", question.get("QuestionId"));
                        answer.addProperty("Answer", option);
                        portal.table("contest_poll_answers").add(answer);
                        saved++;
                    }
                }
            }
            return portal.ok(request, "Message", saved == 0 ? "No answer was saved" : "Thank you, " + saved + " answers saved");
        });
        // the days the dealer sent pictures or answers, latest first
        portal.register("GetContestInfoDate", request -> {
            TreeSet<String> dates = new TreeSet<>();
            for (String table : new String[]{"contest_pictures", "contest_poll_answers"}) {
                portal.rows(table, "user_id", request.userId()).forEach(row -> dates.add(row.get("Date").getAsString()));
            }
            List<JsonObject> list = new ArrayList<>();
            for (String date : dates.descendingSet()) {
                JsonObject row = new JsonObject();
                row.addProperty("Date", date);
                list.add(row);
            }
            return portal.ok(request, "Message", list.isEmpty() ? "Nothing sent yet" : "Sent on " + list.size() + " days", "DateInfoData", PortalServer.array(list));
        });
        // that day's pictures, and the questions answered with the dealer's answers (the app reads them as "CorrectAns")
        portal.register("GetContestInfoData", request -> {
            List<JsonObject> info = new ArrayList<>();
            for (JsonObject picture : portal.rows("contest_pictures", "user_id", request.userId(), "Date", request.param("date"))) {
                JsonObject row = new JsonObject();
                row.addProperty("imagename", "data:image/jpeg;base64," + picture.get("image").getAsString());
                info.add(row);
            }
            for (JsonObject answer : portal.rows("contest_poll_answers", "user_id", request.userId(), "Date", request.param("date"))) {
                for (JsonObject question : portal.rows("contest_poll_questions", "QuestionId", answer.get("QuestionId").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.add("Question", question.get("Question"));
                    row.add("CorrectAns", answer.get("Answer"));
                    info.add(row);
                }
            }
            return portal.ok(request, "ContestInfoData", PortalServer.array(info));
        });
    }

    private static boolean running(JsonObject contest) {
        String today = LocalDate.now().toString();
        return contest.get("StartDate").getAsString().compareTo(today) <= 0 && contest.get("EndDate").getAsString().compareTo(today) >= 0;
    }

    private static boolean isOption(JsonObject question, String option) {
        for (String key : new String[]{"OptionA", "OptionB", "OptionC", "OptionD"}) {
            if (question.has(key) && !option.isEmpty() && question.get(key).getAsString().equals(option)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> questions(PortalServer portal, String marqueeId) {
        return portal.rows("contest_poll_questions", "MarqueeId", marqueeId);
    }

    /** The contest's questions the user has not answered yet. */
    private static List<JsonObject> unanswered(PortalServer portal, PortalServer.Request request) {
        List<JsonObject> open = questions(portal, request.param("marqueeid"));
        open.removeIf(question -> !portal.rows("contest_poll_answers", "user_id", request.userId(),
                "QuestionId", question.get("QuestionId").getAsString()).isEmpty());
        return open;
    }
}
