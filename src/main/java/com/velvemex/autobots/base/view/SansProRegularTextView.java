/*
 * TextView that always uses the SansProRegular font from assets and turns on fake bold according
 * to the isBold attribute, which defaults to true.
 */
package com.velvemex.autobots.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvemex.fruitbubble.R;

public class SansProRegularTextView extends AppCompatTextView {

  /**
   * This is the only constructor, so the view can only be created with an attribute set, as during
   * XML inflation.
   */
  public SansProRegularTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private boolean isBold;
  private TextPaint paint;

  @SuppressLint("CustomViewStyleable")
  private void init(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoldFontTextView);
    // Text is drawn fake-bold unless the layout sets isBold to false.
    isBold = typedArray.getBoolean(R.styleable.BoldFontTextView_isBold, true);
    typedArray.recycle();

    Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/SansProRegular.ttf");
    setTypeface(tf);

    paint = super.getPaint();
    paint.setFakeBoldText(isBold);
  }
}
