// Stand-in for PinterestLikeAdapterView's MultiColumnListView (com.huewu.pla.lib): a two-column GridView.
package com.huewu.pla.lib;

import android.content.Context;
import android.widget.GridView;

/**
 * A GridView lines its columns up by row, where the library staggers them.
 */
public class MultiColumnListView extends GridView {

	public MultiColumnListView(Context context) {
		super(context);
		setNumColumns(2);
	}
}
