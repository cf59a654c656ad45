/*
 * Sizes a CustomGridView so its width equals the summed measured widths of one row of its
 * adapter's views, using at most numColumns columns. Widths are kept in a static cache keyed only
 * by column count and shared by every grid. The first grid measured for a given count therefore
 * fixes the width used for that count on later calls, and measuring is skipped from then on.
 */
package com.zenviro.patient.util;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.zenviro.patient.view.ui.CustomGridView;

public class GridViewSizer {
    static SparseIntArray widthCache = new SparseIntArray();

    public static void fitGridWidth(CustomGridView gridView, int numColumns) {
        int count = gridView.getAdapter().getCount();
        if (count > 0) {
            // With fewer items than numColumns, count % numColumns is just count; for example 3
            // items and 5 columns give 3 columns, while 7 items give 5.
            int columns = count < numColumns ? count % numColumns : numColumns;
            gridView.setNumColumns(columns);

            int totalWidth = widthCache.get(columns);
            if (totalWidth == 0) {
                if (count < numColumns) {
                    numColumns = count;
                }
                for (int i = 0, len = numColumns; i < len; i++) {
                    View child = gridView.getAdapter().getView(i, null,
                            gridView);
                    // A MeasureSpec of 0 is UNSPECIFIED, so each child reports its natural width.
                    child.measure(0, 0);
                    totalWidth += child.getMeasuredWidth();
                }
            }

            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.width = totalWidth;
            gridView.setLayoutParams(params);
            if (widthCache.get(columns) == 0) {
                widthCache.append(columns, totalWidth);
            }
        }
    }
}
