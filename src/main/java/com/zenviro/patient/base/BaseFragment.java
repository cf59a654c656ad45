/*
 * Abstract fragment that inflates its layout once, keeps it across view recreation, and runs
 * initViews, initData and initListeners only on that first inflation. Later onCreateView calls
 * detach the cached view from its old parent and return it again.
 */
package com.zenviro.patient.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.zenviro.patient.util.PrefsStore;

public abstract class BaseFragment extends Fragment implements OnClickListener {
	/**
	 * Cached for the fragment's lifetime; findView searches it, so it is valid only after the
	 * first onCreateView.
	 */
	private View rootView;
	public PrefsStore helper;
	public Context context;

	public abstract int getLayoutId();

	public abstract void initViews();

	public abstract void initData();

	public abstract void initListeners();

	private void initAll() {
		initViews();
		initData();
		initListeners();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			this.rootView = inflater.inflate(getLayoutId(), null);
			// Context and helper are set before the hooks so they can use them.
			context = getActivity();
			helper = new PrefsStore(context);
			initAll();
		}
		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除 否则发生这个rootview已经有parent的错误
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	protected <T extends View> T findView(int id) {
		@SuppressWarnings("unchecked")
		T res = (T) rootView.findViewById(id);
		return res;
	}

	/**
	 * 由本fragment打开页面
	 */
	protected void openPage(Intent intent) {
		startActivity(intent);
	}

	/**
	 * 由本fragment打开页面，结果回到本fragment的onActivityResult
	 */
	protected void openPage(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Empty default; subclasses override it to handle clicks.
	 */
	@Override
	public void onClick(View v) {

	}

}
