package com.mitalio.iConnect.quize.dto;

public class RatingBaseResponse {
}
