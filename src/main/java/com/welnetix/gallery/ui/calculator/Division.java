/*
 * Divides value1 by value2 as doubles and passes the quotient through format, so 6 ÷ 4 gives 1.5.
 * A zero divisor throws ArithmeticException instead of giving Infinity.
 */
package com.welnetix.gallery.ui.calculator;

public class Division extends Operation {
  @Override
  public Number doCalculation(Number value1, Number value2) {
    if (value2.doubleValue() == 0) {
      throw new ArithmeticException();
    }
    return format(value1.doubleValue() / value2.doubleValue());
  }
}
