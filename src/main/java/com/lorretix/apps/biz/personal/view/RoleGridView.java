/*
 * A radio group that fills itself with one radio button per entry of the roles string array,
 * checks the first one, and arranges the buttons in a grid of equal-sized cells with equal gaps.
 * onMeasure and onLayout run the same row-breaking walk: one sums row heights and the other places
 * the children, so any change to the spacing rules must be made in both. A row ends either when
 * the next cell would not fit or after the fixed indexes in NEW_LINE_INDEXS.
 */
package com.lorretix.apps.biz.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.home.R;

public class RoleGridView extends RadioGroup {
    private static final String TAG = RoleGridView.class.getSimpleName();

    //与View之间的间隔
    private static final int VIEW_GAP = 30;
    private static final int VERTICAL_MARGIN = 10;
    /**
     * Indexes are compared one at a time in ascending order, so they must stay sorted; the child
     * at each index is the last of its row, and the gap below it is the entry at the same position
     * in NEW_LINE_GAP.
     */
    private static final int NEW_LINE_INDEXS[] = {5, 15};//设置特殊的new line的地方
    private static final int NEW_LINE_GAP[] = {30, 10};//特殊的new line的行间距
    private static final int MIN_HORIZONTAL_MARGIN = 30;



    public RoleGridView(Context context) {
        super(context);

        init(context);
    }

    public RoleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Called from both constructors, so grids created from XML and from code get the same buttons.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        String roles[] = context.getResources().getStringArray(R.array.roles);
        for (String role : roles) {
            RadioButton item = (RadioButton) inflater.inflate(R.layout.role_list_item, null);
            item.setText(role);
            addView(item);
        }

        //初始第一个为默认选中
        RadioButton firstItem = (RadioButton) getChildAt(0);
        // Null only when the roles array is empty.
        if (firstItem != null) {
            firstItem.setChecked(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass settles the width; the height it computes is replaced at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = 0;
        int count = getChildCount();
        LorretixLog.i(TAG, "onMeasure width[" + measuredWidth + "] count[" + count + "]");
        for (int i = 0 ; i < count ; ++i) {
            // A zero spec is UNSPECIFIED mode with size 0, so each button takes its natural size.
            getChildAt(i).measure(0, 0);
        }

        if (count > 0) {
            // Every cell is sized from the first child, so all items are assumed to share its
            // width and height.
            int childWidth = getChildAt(0).getMeasuredWidth();
            int childHeight = getChildAt(0).getMeasuredHeight();
            LorretixLog.i(TAG, "onMeasure childWidth[" + childWidth + "] childHeight[" + childHeight + "]");
            if (childWidth > 0 && childHeight > 0) {
                // Example: width 720 and child width 100 give col = 690 / 130 = 5 and margin =
                // (720 - 500) / 6 = 36, so the five cells sit at x = 36, 172, 308, 444, 580 with a
                // gap at both ends.
                int col = (measuredWidth - VIEW_GAP) / (VIEW_GAP + childWidth);
                int margin = (measuredWidth - col * childWidth) / (col + 1);

                int x = margin;
                int newLineIndex = 0;
                measuredHeight += VERTICAL_MARGIN;
                // The first row's height is counted up front; each break below adds one more row.
                measuredHeight += childHeight;

                for (int i = 0 ; i < count ; ++i) {
                    x += childWidth;
                    x += margin;

                    if (newLineIndex < NEW_LINE_INDEXS.length && i == NEW_LINE_INDEXS[newLineIndex]) {
                        x = margin;
                        measuredHeight += NEW_LINE_GAP[newLineIndex];
                        measuredHeight += childHeight;
                        ++newLineIndex;
                    } else if (x + childWidth + margin > measuredWidth && i != count - 1) {
                        x = margin;
                        measuredHeight += VERTICAL_MARGIN;
                        measuredHeight += childHeight;
                    }
                }
            }
        }

        // Height is zero when there are no children or the first child measures zero in either
        // dimension.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        int count = getChildCount();
        LorretixLog.i(TAG, "onLayout left[" + left + "] right[" + right + "] count[" + count + "]");

        if (count > 0) {
            int childWidth = getChildAt(0).getMeasuredWidth();
            int childHeight = getChildAt(0).getMeasuredHeight();
            if (childWidth > 0 && childHeight > 0) {
                int width = right - left;
                // Uses the same column and margin arithmetic as onMeasure, but on the laid-out
                // width, so the two passes agree whenever that width equals the measured width.
                int col = (width - VIEW_GAP) / (VIEW_GAP + childWidth);
                int margin = (width - col * childWidth) / (col + 1);

                int x = margin;
                int y = VERTICAL_MARGIN;
                int newLineIndex = 0;

                LorretixLog.i(TAG, "onLayout width[" + width + "] col[" + col + "] margin[" + margin + "]");

                for (int i = 0 ; i < count ; ++i) {
                    View child = getChildAt(i);
                    LorretixLog.i(TAG, "onLayout i[" + i + "] x[" + x + "] y[" + y + "]");
                    child.layout(x, y, x + childWidth, y + childHeight);
                    x += childWidth;
                    x += margin;

                    // A forced break takes precedence, and the natural wrap is checked only for
                    // children that are not at the pending break index.
                    if (newLineIndex < NEW_LINE_INDEXS.length && i == NEW_LINE_INDEXS[newLineIndex]) {
                        x = margin;
                        y += NEW_LINE_GAP[newLineIndex];
                        y += childHeight;
                        ++newLineIndex;
                    } else if (x + childWidth + margin > width) {
                        x = margin;
                        y += VERTICAL_MARGIN;
                        y += childHeight;
                    }
                }
            }
        }
    }

    /**
     * Returns the text of the checked button, or null when nothing is checked or the id finds no
     * view.
     */
    public String getCheckedString() {
        String str = null;
        RadioButton checkedItem = (RadioButton) findViewById(getCheckedRadioButtonId());

        if (checkedItem != null) {
            str = checkedItem.getText().toString();
        }

        return str;
    }
}
