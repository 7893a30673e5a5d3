/*
 * Collects one user's poll answers, together with device and session details, into a single object
 * that Gson turns into JSON using the keys named below. Up to four question and option pairs
 * travel together: the first as questionid and optionvalue, the rest numbered 2 to 4. Every field
 * is a String with a plain getter and setter, so callers convert numbers and times to text before
 * setting them.
 */
package com.mitalio.iConnect.contest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Keys are case-sensitive and follow no single style, e.g. "User_id" starts with a capital, so
 * copy each key exactly when adding fields.
 */
public class SavePollQuestionEntity {
    @Expose
    @SerializedName("User_id")
    private String User_id;

    /**
     * The first pair has no number suffix; a question id of 7 from PollQuestEntity is set here as
     * the text "7", since this field is a String.
     */
    @Expose
    @SerializedName("questionid")
    private String questionid;

    /**
     * Holds the chosen option for the question in questionid, kept as whatever text the caller
     * sets.
     */
    @Expose
    @SerializedName("optionvalue")
    private String optionvalue;

    @Expose
    @SerializedName("question2")
    private String question2;

    @Expose
    @SerializedName("option2")
    private String option2;

    @Expose
    @SerializedName("question3")
    private String question3;

    @Expose
    @SerializedName("option3")
    private String option3;

    @Expose
    @SerializedName("question4")
    private String question4;

    /**
     * Unlike option2 and option3, this key begins with a capital O, so the JSON key here is
     * "Option4", not "option4".
     */
    @Expose
    @SerializedName("Option4")
    private String Option4;

    /**
     * The fields from here on describe the request rather than the answers: a token, app and
     * device details, network facts, capture time, channel and a marquee id.
     */
    @Expose
    @SerializedName("token")
    private String token;

    /**
     * Both app version values are text, so a numeric version code must be turned into a string,
     * e.g. 21 into "21", before it is set.
     */
    @Expose
    @SerializedName("app_version")
    private String app_version;

    @Expose
    @SerializedName("appversion_code")
    private String appversion_code;

    @Expose
    @SerializedName("device_id")
    private String device_id;

    @Expose
    @SerializedName("device_name")
    private String device_name;

    /**
     * Operating system type, version name and version code are three separate keys, each sent as
     * text.
     */
    @Expose
    @SerializedName("Os_type")
    private String Os_type;

    @Expose
    @SerializedName("Os_version_name")
    private String Os_version_name;

    @Expose
    @SerializedName("Os_version_code")
    private String Os_version_code;

    /**
     * Any field left unset stays null, and Gson by default leaves null fields out of its JSON
     * output.
     */
    @Expose
    @SerializedName("ip_address")
    private String ip_address;

    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("screen_name")
    private String screen_name;

    @Expose
    @SerializedName("network_type")
    private String network_type;

    @Expose
    @SerializedName("Network_operator")
    private String Network_operator;

    /**
     * The capture time is stored as free text; this class neither checks nor formats it, so the
     * caller chooses its layout.
     */
    @Expose
    @SerializedName("time_captured")
    private String time_captured;

    @Expose
    @SerializedName("channel")
    private String channel;

    @Expose
    @SerializedName("marqueeid")
    private String marqueeid;


    public String getUser_id() {
        return User_id;
    }

    /**
     * Setters only assign the argument, so passing null replaces any earlier value.
     */
    public void setUser_id(String user_id) {
        User_id = user_id;
    }

    public String getQuestionid() {
        return questionid;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public String getOptionvalue() {
        return optionvalue;
    }

    public void setOptionvalue(String optionvalue) {
        this.optionvalue = optionvalue;
    }

    public String getQuestion2() {
        return question2;
    }

    public void setQuestion2(String question2) {
        this.question2 = question2;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getQuestion3() {
        return question3;
    }

    public void setQuestion3(String question3) {
        this.question3 = question3;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getQuestion4() {
        return question4;
    }

    public void setQuestion4(String question4) {
        this.question4 = question4;
    }

    public String getOption4() {
        return Option4;
    }

    public void setOption4(String option4) {
        Option4 = option4;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getAppversion_code() {
        return appversion_code;
    }

    public void setAppversion_code(String appversion_code) {
        this.appversion_code = appversion_code;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getOs_type() {
        return Os_type;
    }

    public void setOs_type(String os_type) {
        Os_type = os_type;
    }

    public String getOs_version_name() {
        return Os_version_name;
    }

    public void setOs_version_name(String os_version_name) {
        Os_version_name = os_version_name;
    }

    public String getOs_version_code() {
        return Os_version_code;
    }

    public void setOs_version_code(String os_version_code) {
        Os_version_code = os_version_code;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getNetwork_operator() {
        return Network_operator;
    }

    public void setNetwork_operator(String network_operator) {
        Network_operator = network_operator;
    }

    public String getTime_captured() {
        return time_captured;
    }

    public void setTime_captured(String time_captured) {
        this.time_captured = time_captured;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getMarqueeid() {
        return marqueeid;
    }

    public void setMarqueeid(String marqueeid) {
        this.marqueeid = marqueeid;
    }
}
