/*
 * Text view for XML layouts that sets the SansProRegular asset font with bold style in its
 * constructor.
 */
package com.velvemex.autobots.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Always uses the asset font of SansProRegularTextView in bold style, loaded again on each
 * construction, so the heavy weight needs no second font file.
 */
public class SansProBlackTextView extends AppCompatTextView {

  public SansProBlackTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/SansProRegular.ttf");
    // The file has no bold face, so Android synthesizes the weight by thickening the regular
    // glyphs.
    setTypeface(tf, Typeface.BOLD);
  }
}
