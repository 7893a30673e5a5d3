package com.mitalio.iConnect.digitalscheme.dto;

public class GiftBaseResponse {
}
