/*
 * ListView that, while isMeasure is true (the default), sizes itself to the full height of all its
 * rows instead of a bounded height. setMeasure(false) restores normal measuring.
 */
package com.seldenix.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DF_ListView extends ListView {
    private boolean isMeasure = true;

    public void setMeasure(boolean isMeasure) {
	this.isMeasure = isMeasure;
    }

    public DF_ListView(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    public DF_ListView(Context context) {
	super(context);
    }

    public DF_ListView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	if (isMeasure) {
	    // The value is shifted right by 2 because MeasureSpec keeps the mode in the top two bits,
	    // so the size must fit in 30 bits.
	    int expandSpec = MeasureSpec.makeMeasureSpec(
		    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
	    super.onMeasure(widthMeasureSpec, expandSpec);
	} else {
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
    }
}
