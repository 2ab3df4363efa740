package com.welnetix.gallery.ui.calculator;

import java.math.BigDecimal;
import java.math.MathContext;

public abstract class Operation {
  public abstract Number doCalculation(Number value1, Number value2);

  // A whole result as a Long, else a Double rounded to 16 digits (0.1 + 0.2 gives 0.3);
  // an overflow is a NumberFormatException
  protected static Number format(double value) {
    BigDecimal result = new BigDecimal(value).round(MathContext.DECIMAL64).stripTrailingZeros();
    if (result.scale() <= 0 && result.abs().compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) < 0) {
      return result.longValue();
    }
    return result.doubleValue();
  }
}
