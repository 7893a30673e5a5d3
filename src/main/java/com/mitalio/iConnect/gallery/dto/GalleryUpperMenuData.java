/*
 * Has no members; any instance is only a bare object.
 */
package com.mitalio.iConnect.gallery.dto;

public class GalleryUpperMenuData {
}
