package com.welnetix.gallery.ui.calculator;

import com.welnetix.gallery.App;
import com.welnetix.gallery.R;

import java.util.Observable;

// The expression typed on the calculator; "=" evaluates it with × and ÷ before + and −, brackets first
public class Calculator extends Observable {
  private static final String OPERATORS = "+−×÷";
  private static final Operation[] OPERATIONS = {new Addition(), new Subtraction(), new Multiplication(), new Division()};

  private String display = "";
  private String message;
  private int position;

  public String getDisplay() {
    return display;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void appendDisplay(String digit) {
    show(display + digit);
  }

  public void appendOpenBracket() {
    show(display + "(");
  }

  public void appendCloseBracket() {
    show(display + ")");
  }

  public void appendDecimal() {
    show(display + ".");
  }

  public void addition() {
    show(display + OPERATORS.charAt(0));
  }

  public void subtraction() {
    show(display + OPERATORS.charAt(1));
  }

  public void multiplication() {
    show(display + OPERATORS.charAt(2));
  }

  public void division() {
    show(display + OPERATORS.charAt(3));
  }

  public void clear() {
    show("");
  }

  public boolean isOnlyInputNumber() {
    return display.matches("[0-9]+");
  }

  public void calculate() {
    try {
      position = 0;
      Number result = expression(0);
      if (position < display.length()) {
        throw new IllegalArgumentException();
      }
      display = result.toString();
    } catch (ArithmeticException e) {
      message = App.getInstance().getString(R.string.calculator_divide_by_zero);
    } catch (IllegalArgumentException e) {
      message = App.getInstance().getString(R.string.calculator_bad_expression);
    }
    show(display);
  }

  private void show(String text) {
    display = text;
    setChanged();
    notifyObservers();
  }

  // An expression at a level: operands of the next level joined by this level's operators, + − at level 0 and
  // × ÷ at level 1; the operands of level 2 are factors
  private Number expression(int level) {
    if (level == 2) {
      return factor();
    }
    Number value = expression(level + 1);
    while (position < display.length()) {
      int operator = OPERATORS.indexOf(display.charAt(position));
      if (operator < 0 || operator / 2 != level) {
        break;
      }
      position++;
      value = OPERATIONS[operator].doCalculation(value, expression(level + 1));
    }
    return value;
  }

  // factor: a bracketed expression or a number, negative with a leading "-" as calculate writes a negative result
  private Number factor() {
    if (position < display.length() && display.charAt(position) == '(') {
      position++;
      Number value = expression(0);
      if (position >= display.length() || display.charAt(position) != ')') {
        throw new IllegalArgumentException();
      }
      position++;
      return value;
    }
    int start = position;
    if (position < display.length() && display.charAt(position) == '-') {
      position++;
    }
    while (position < display.length()
        && (Character.isDigit(display.charAt(position)) || display.charAt(position) == '.')) {
      position++;
    }
    // an empty or lone "." number is a NumberFormatException, an IllegalArgumentException
    return Operation.format(Double.parseDouble(display.substring(start, position)));
  }
}
