/*
 * Holds the six string values of a debit note save request for JSON conversion by Gson. Each field
 * is mapped to its server key through @SerializedName, and @Expose keeps it included when Gson is
 * set to serialize only exposed fields.
 */
package com.mitalio.iConnect.pdi_request.fragments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveDebitnoteData {

/**
 * The JSON key comes from the annotation and not from the field name, so renaming a field here
 * does not change what is sent.
 */
@SerializedName("Request_No")
@Expose
private String requestno;
@SerializedName("DebitNoteNumber")
@Expose
private String debitnoteno;
@SerializedName("IssueDate")
@Expose
private String issueDate;
@SerializedName("EWayBillNo")
@Expose
private String ewaybillno;
@SerializedName("DeliveryChallanRefNo")
@Expose
private String delchallanrefno;
@SerializedName("ChallanAndotherDocRefNo")
@Expose
private String challananotherrefno;

public String getRequestno() {
return requestno;
}

public void setRequestno(String requestno) {
this.requestno = requestno;
}

public String getDebitnoteno() {
return debitnoteno;
}

public void setDebitnoteno(String debitnoteno) {
this.debitnoteno = debitnoteno;
}

public String getIssueDate() {
return issueDate;
}

public void setIssueDate(String issueDate) {
this.issueDate = issueDate;
}

public String getEwaybillno() {
return ewaybillno;
}

public void setEwaybillno(String ewaybillno) {
this.ewaybillno = ewaybillno;
}

public String getDelchallanrefno() {
return delchallanrefno;
}

public void setDelchallanrefno(String delchallanrefno) {
this.delchallanrefno = delchallanrefno;
}

public String getChallananotherrefno() {
return challananotherrefno;
}

public void setChallananotherrefno(String challananotherrefno) {
this.challananotherrefno = challananotherrefno;
}

}
