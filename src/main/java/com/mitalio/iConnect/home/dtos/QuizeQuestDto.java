/*
 * Holds one quiz question as Gson reads it: a numeric Id, a question number, a title, four option
 * texts and the correct answer as text. Its getters and setters only pass values through.
 */
package com.mitalio.iConnect.home.dtos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizeQuestDto {

    /**
     * Id and questionNo are primitive ints, so a missing key reads as 0 rather than null and
     * cannot be told apart from a real 0.
     */
    @SerializedName("Id")
    @Expose
    private int Id;

    @SerializedName("Title")
    @Expose
    private String Title;

    @SerializedName("OptionA")
    @Expose
    private String OptionA;

    @SerializedName("OptionB")
    @Expose
    private String OptionB;

    @SerializedName("OptionC")
    @Expose
    private String OptionC;

    @SerializedName("OptionD")
    @Expose
    private String OptionD;

    /**
     * correctAnswer is a plain String, and nothing in this class links it to OptionA through
     * OptionD. Matching it against an option is left to the caller.
     */
    @SerializedName("correctAnswer")
    @Expose
    private String correctAnswer;

    @SerializedName("questionNo")
    @Expose
    private int questionNo;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
    public int getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(int questionNo) {
        this.questionNo = questionNo;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getOptionA() {
        return OptionA;
    }

    public void setOptionA(String optionA) {
        OptionA = optionA;
    }

    public String getOptionB() {
        return OptionB;
    }

    public void setOptionB(String optionB) {
        OptionB = optionB;
    }

    public String getOptionC() {
        return OptionC;
    }

    public void setOptionC(String optionC) {
        OptionC = optionC;
    }

    public String getOptionD() {
        return OptionD;
    }

    public void setOptionD(String optionD) {
        OptionD = optionD;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

}
