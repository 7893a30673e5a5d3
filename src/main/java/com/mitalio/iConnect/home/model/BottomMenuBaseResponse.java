package com.mitalio.iConnect.home.model;

public class BottomMenuBaseResponse {
}
