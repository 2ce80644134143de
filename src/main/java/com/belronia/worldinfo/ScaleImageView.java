/*
 * Measures an image so that when the parent gives a spec size of zero for one dimension, that
 * dimension is derived from the other through the drawable's intrinsic aspect ratio. Only the spec
 * sizes are read, never their modes.
 */
package com.belronia.worldinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ScaleImageView extends AppCompatImageView {

	public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		try {
			Drawable d = getDrawable();

			if (d == null) {
				setMeasuredDimension(0, 0);
			} else {
				int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
				int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
				// With no size to scale from, the view measures 0 by 0, the same as when no
				// drawable is set.
				if (measuredHeight == 0 && measuredWidth == 0) {
					setMeasuredDimension(measuredWidth, measuredHeight);
				} else if (measuredHeight == 0) {
					int width = measuredWidth;
					// Integer math truncates here: width 300 with a 200 by 100 drawable gives 300
					// * 100 / 200 = 150.
					int height = width * d.getIntrinsicHeight()
							/ d.getIntrinsicWidth();
					setMeasuredDimension(width, height);
				} else if (measuredWidth == 0) {
					int height = measuredHeight;
					int width = height * d.getIntrinsicWidth()
							/ d.getIntrinsicHeight();
					setMeasuredDimension(width, height);
				} else {
					setMeasuredDimension(measuredWidth, measuredHeight);
				}
			}

		} catch (Exception e) {
			// Any exception above, such as division by zero from a zero intrinsic dimension, falls
			// back to the stock ImageView measuring.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
