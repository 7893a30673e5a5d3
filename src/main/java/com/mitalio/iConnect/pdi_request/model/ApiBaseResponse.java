package com.mitalio.iConnect.pdi_request.model;

public class ApiBaseResponse {
}
