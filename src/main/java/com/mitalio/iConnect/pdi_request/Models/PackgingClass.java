package com.mitalio.iConnect.pdi_request.Models;

public class PackgingClass {
}
