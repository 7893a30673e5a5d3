package com.mitalio.iConnect.contest.dto;

public class ContestMarqueEntity {
}
