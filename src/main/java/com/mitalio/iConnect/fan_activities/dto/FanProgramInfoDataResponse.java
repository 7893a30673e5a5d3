package com.mitalio.iConnect.fan_activities.dto;

public class FanProgramInfoDataResponse {
}
