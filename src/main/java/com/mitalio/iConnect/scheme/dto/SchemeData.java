package com.mitalio.iConnect.scheme.dto;

public class SchemeData {
}
