/*
 * Binds the calculator activity's views. The constructor puts the display TextView and the
 * TextureView into the activity's fields. It gives each of the nineteen buttons a click listener
 * that passes the tapped view to target.click, and the equals button also gets a long-click
 * listener. findRequiredView throws when an id is missing from the layout, so all twenty-one ids
 * must be present. unbind undoes every step exactly once; the button fields are kept only so
 * unbind can detach their listeners.
 */
package com.welnetix.gallery.ui.calculator;

import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class CalculatorActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private CalculatorActivity target;
  private View clearButton;
  private View closeBracket;
  private View decimalButton;
  private View divideButton;
  private View equalsButton;
  private View minusButton;
  private View multiplyButton;
  private View plusButton;
  private View openBracket;
  private View buttonKey0;
  private View buttonKey1;
  private View buttonKey8;
  private View buttonKey2;
  private View buttonKey3;
  private View buttonKey4;
  private View buttonKey5;
  private View buttonKey6;
  private View buttonKey7;
  private View buttonKey9;

  @UiThread
  public CalculatorActivity_ViewBinding(CalculatorActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculatorActivity_ViewBinding(final CalculatorActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the exception thrown when the view is missing or of
    // another type.
    target.tvDisplay = Utils.findRequiredViewAsType(source, R.id.display, "field 'tvDisplay'", TextView.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'textureView'", TextureView.class);
    view = Utils.findRequiredView(source, R.id.clear_button, "method 'click'");
    clearButton = view;
    // DebouncingOnClickListener ignores further clicks on any debounced listener until the main
    // thread has run the first one, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button calls the same method; the view passed in is the only thing here that tells
        // one button from another.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_bracket, "method 'click'");
    closeBracket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.decimal_button, "method 'click'");
    decimalButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.divide_button, "method 'click'");
    divideButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Equals is the only button with two listeners: a debounced click and a long click.
    view = Utils.findRequiredView(source, R.id.equals_button, "method 'click' and method 'longClick'");
    equalsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Not debounced. longClick's result is returned as is, and true consumes the long press, so no
    // click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus_button, "method 'click'");
    minusButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.multiply_button, "method 'click'");
    multiplyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_button, "method 'click'");
    plusButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_bracket, "method 'click'");
    openBracket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The digit keys are bound one by one, in the order 0, 1, 8, 2 to 7, then 9; each binding
    // stands alone, so the order has no effect.
    view = Utils.findRequiredView(source, R.id.button_key0, "method 'click'");
    buttonKey0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_key1, "method 'click'");
    buttonKey1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_key8, "method 'click'");
    buttonKey8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_key2, "method 'click'");
    buttonKey2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_key3, "method 'click'");
    buttonKey3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_key4, "method 'click'");
    buttonKey4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_key5, "method 'click'");
    buttonKey5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_key6, "method 'click'");
    buttonKey6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_key7, "method 'click'");
    buttonKey7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_key9, "method 'click'");
    buttonKey9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculatorActivity target = this.target;
    // A second unbind throws rather than passing silently, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so the check above fails on any later call.
    this.target = null;

    // Drops the activity's view references so it holds no views after unbinding.
    target.tvDisplay = null;
    target.textureView = null;

    // Each listener captured the activity itself, not this field, so removing the listeners is
    // what releases that reference.
    clearButton.setOnClickListener(null);
    clearButton = null;
    closeBracket.setOnClickListener(null);
    closeBracket = null;
    decimalButton.setOnClickListener(null);
    decimalButton = null;
    divideButton.setOnClickListener(null);
    divideButton = null;
    equalsButton.setOnClickListener(null);
    // Equals also loses its long-click listener, the one extra step in this list.
    equalsButton.setOnLongClickListener(null);
    equalsButton = null;
    minusButton.setOnClickListener(null);
    minusButton = null;
    multiplyButton.setOnClickListener(null);
    multiplyButton = null;
    plusButton.setOnClickListener(null);
    plusButton = null;
    openBracket.setOnClickListener(null);
    openBracket = null;
    buttonKey0.setOnClickListener(null);
    buttonKey0 = null;
    buttonKey1.setOnClickListener(null);
    buttonKey1 = null;
    buttonKey8.setOnClickListener(null);
    buttonKey8 = null;
    buttonKey2.setOnClickListener(null);
    buttonKey2 = null;
    buttonKey3.setOnClickListener(null);
    buttonKey3 = null;
    buttonKey4.setOnClickListener(null);
    buttonKey4 = null;
    buttonKey5.setOnClickListener(null);
    buttonKey5 = null;
    buttonKey6.setOnClickListener(null);
    buttonKey6 = null;
    buttonKey7.setOnClickListener(null);
    buttonKey7 = null;
    buttonKey9.setOnClickListener(null);
    buttonKey9 = null;
  }
}
