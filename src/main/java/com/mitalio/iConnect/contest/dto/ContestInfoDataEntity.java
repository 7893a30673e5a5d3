/*
 * Holds one contest question as Gson maps it from JSON: the question text, its correct answer and
 * an image name, each read and written through plain getters and setters.
 */
package com.mitalio.iConnect.contest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContestInfoDataEntity {
	@Expose
    @SerializedName("Question")
    private String Question;
	@Expose
	@SerializedName("CorrectAns")
	private String CorrectAns;
	@Expose
    @SerializedName("imagename")
    private String imagename;

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

	public String getCorrectAns() {
		return CorrectAns;
	}

	public void setCorrectAns(String correctAns) {
		CorrectAns = correctAns;
	}

	public String getImagename() {
		return imagename;
	}

	public void setImagename(String imagename) {
		this.imagename = imagename;
	}
}
