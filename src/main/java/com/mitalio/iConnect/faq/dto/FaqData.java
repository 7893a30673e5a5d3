/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.mitalio.iConnect.faq.dto;

public class FaqData {
}
