package com.mitalio.iConnect.pricelist.dto;

public class PriceListHeaderEntity {
}
