package com.mitalio.iConnect.termcondition_res;

public class TermAndConditionResponce {
}
