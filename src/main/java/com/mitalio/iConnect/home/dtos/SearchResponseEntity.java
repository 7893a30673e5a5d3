/*
 * Empty class with no fields or methods.
 */
package com.mitalio.iConnect.home.dtos;

public class SearchResponseEntity {
}
