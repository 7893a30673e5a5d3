/*
 * Empty public class with only a no-argument constructor and no state.
 */
package com.mitalio.iConnect;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
