/*
 * Empty type: it declares no fields or methods of its own.
 */
package com.mitalio.iConnect.contact_us.fragments.dto;

public class SaveContactUsSuggestionResponse {
}
