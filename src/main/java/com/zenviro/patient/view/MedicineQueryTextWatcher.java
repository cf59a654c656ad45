/*
 * Searches as the user types: each change that leaves text in the box calls searchMedicine with
 * the full text. When the box is empty, it calls showEmptyHint(false), clears the result list and
 * refreshes the adapter.
 */
package com.zenviro.patient.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**在搜索框中输入字符后发送搜索*/	
class MedicineQueryTextWatcher implements TextWatcher
{
	MedicineQueryTextWatcher(MedicineQueryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		if (TextUtils.isEmpty(editable))//搜索框为空时，更新空结果提示
			this.activity.showEmptyHint(false);
		if ((!TextUtils.isEmpty(editable)) && (editable.length() >= 1))//搜索框不为空时，查询药品
		{
			this.activity.searchMedicine(editable.toString());
		}else//清空药品记录集
		{
			// Clearing here, instead of searching, keeps the last query's results off the screen
			// once the box is emptied.
			activity.medicines.clear();
			this.activity.resultAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence chars, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence chars, int start, int before,
			int count) {
	}


	final MedicineQueryActivity activity;
}
