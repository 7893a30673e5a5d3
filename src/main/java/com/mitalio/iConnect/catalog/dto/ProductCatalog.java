package com.mitalio.iConnect.catalog.dto;

public class ProductCatalog {
}
