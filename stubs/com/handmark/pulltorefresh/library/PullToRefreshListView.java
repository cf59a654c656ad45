// Stand-in for the Android-PullToRefresh library: PullToRefreshListView, a pull-to-refresh ListView with a header and a footer row.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		// like the library, the list carries a loading header (position 0) and footer (position count + 1)
		ListView list = new ListView(context);
		list.addHeaderView(new View(context), null, false);
		list.addFooterView(new View(context), null, false);
		return list;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public void setEmptyView(View emptyView) {
		// Only hands the view to the ListView, which toggles its visibility; the library also
		// moves it into its own frame over the list.
		getRefreshableView().setEmptyView(emptyView);
	}
}
