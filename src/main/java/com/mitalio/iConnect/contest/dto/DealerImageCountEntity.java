/*
 * Carries a dealer status reply that Gson maps from JSON: a message, an image count, a distributor
 * name and code, and two flags about poll questions. The class only stores these values, and
 * whoever reads it decides what each flag value means.
 */
package com.mitalio.iConnect.contest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealerImageCountEntity {
	@Expose
	@SerializedName("Message")
	private String message;

	/**
	 * The count arrives as a string, so callers must parse it, e.g. "3" becomes 3 with
	 * Integer.parseInt; a missing key leaves it null.
	 */
	@Expose
	@SerializedName("imagescount")
	private String imagescount;

	@Expose
	@SerializedName("Distname")
	private String distname;

	@Expose
	@SerializedName("Distcode")
	private String distcode;

	/**
	 * The flags are kept as raw strings too, so comparisons must use the exact text the JSON
	 * holds.
	 */
	@Expose
	@SerializedName("quespollflag")
	private String quespollflag;

	@Expose
	@SerializedName("quessubmitflag")
	private String quessubmitflag;


	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getImagescount() {
		return imagescount;
	}

	public void setImagescount(String imagescount) {
		this.imagescount = imagescount;
	}

	public String getDistname() {
		return distname;
	}

	public void setDistname(String distname) {
		this.distname = distname;
	}

	public String getDistcode() {
		return distcode;
	}

	public void setDistcode(String distcode) {
		this.distcode = distcode;
	}

	public String getQuespollflag() {
		return quespollflag;
	}

	public void setQuespollflag(String quespollflag) {
		this.quespollflag = quespollflag;
	}

	public String getQuessubmitflag() {
		return quessubmitflag;
	}

	public void setQuessubmitflag(String quessubmitflag) {
		this.quessubmitflag = quessubmitflag;
	}
}
