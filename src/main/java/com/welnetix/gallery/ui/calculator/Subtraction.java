/*
 * Subtracts value2 from value1 as doubles and formats the difference, so 5 − 7 gives the Long -2.
 */
package com.welnetix.gallery.ui.calculator;

public class Subtraction extends Operation {
  @Override
  public Number doCalculation(Number value1, Number value2) {
    return format(value1.doubleValue() - value2.doubleValue());
  }
}
