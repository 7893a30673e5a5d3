package com.mitalio.iConnect.core.base_config;

public class PdiDelChallan {
}
