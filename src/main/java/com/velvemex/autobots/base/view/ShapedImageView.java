/*
 * Clips its image to a rounded rectangle through an outline provider. Outline clipping needs
 * Android 5.0 or later.
 */
package com.velvemex.autobots.base.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view clipped to a rectangle with rounded corners.
 */
public class ShapedImageView extends AppCompatImageView {

  private static final float CORNER_RADIUS_DP = 8f;

  public ShapedImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Computed once at construction: for example, 8 dp at density 3.0 gives a 24 px radius.
    final float radius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    setOutlineProvider(new ViewOutlineProvider() {
      @Override
      public void getOutline(View view, Outline outline) {
        // Built from the width and height the view has at the moment the outline is requested.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
      }
    });
    setClipToOutline(true);
  }
}
