/*
 * GridView that, when its layout height is WRAP_CONTENT, measures tall enough to hold all its rows
 * instead of scrolling; any other height passes the parent's spec through unchanged.
 */
package app.dogo.com.dogo_android.view.dailytraining.sessionplan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * Workaround to extend GridView to use as WrapContent
 */
public class WrappingGridView extends GridView {
    public WrappingGridView(Context context) {
        super(context);
    }

    public WrappingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrappingGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec;
        if(getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT){
            // MAX_VALUE shifted right by two is the largest size a MeasureSpec can hold, since its
            // top two bits store the mode; AT_MOST with it makes GridView report its full content
            // height.
            expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    View.MeasureSpec.AT_MOST);
        }
        else{
            expandSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
