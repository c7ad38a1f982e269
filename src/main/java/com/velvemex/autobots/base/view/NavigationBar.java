/*
 * Custom LinearLayout that inflates the navigation bar layout into itself and applies an optional
 * title and left image from XML attributes. Callers can later swap the back icon and set the left
 * image's click listener through the binding.
 */
package com.velvemex.autobots.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velvemex.autobots.databinding.NavigationBarBinding;
import com.velvemex.fruitbubble.R;

public class NavigationBar extends LinearLayout {

  public NavigationBarBinding binding;

  public NavigationBar(Context context) {
    this(context, null);
  }

  public NavigationBar(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NavigationBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initFromAttributes(context, attrs);
  }

  /**
   * All constructors end here, so the binding exists before any setter can be called.
   */
  public final void initFromAttributes(Context context, AttributeSet attrs) {

    LayoutInflater inflater = LayoutInflater.from(context);
    binding = NavigationBarBinding.inflate(inflater, this, true);

    // attrs is null for the one-argument constructor, so the layout's default title and image stay
    // in place.
    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar);
      String title = typedArray.getString(R.styleable.NavigationBar_nav_title);

      if (title != null) {
        binding.navigationBarTitle.setText(title);
      }
      // -1 marks an absent attribute; the left image is made visible only when a resource is
      // given.
      int imageId = typedArray.getResourceId(R.styleable.NavigationBar_nav_left_image, -1);

      if (-1 != imageId) {
        binding.navigationBarLeftImage.setImageResource(imageId);
        binding.navigationBarLeftImage.setVisibility(VISIBLE);
      }
      typedArray.recycle();
    }
  }

  public void setBackImage(boolean isBlack) {
    // true selects back_white_icon and false selects back_black_icon.
    binding.navigationBarLeftImage.setImageResource(isBlack ? R.drawable.back_white_icon : R.drawable.back_black_icon);
  }

  public void setOnLeftClickListener(View.OnClickListener listener) {
    binding.navigationBarLeftImage.setOnClickListener(listener);
  }
}
