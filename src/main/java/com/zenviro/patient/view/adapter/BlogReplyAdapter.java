/*
 * Renders each reply as one styled line, "name：content" or "name回复tname：content", with the names
 * colored, and shows the reply's images in a three-column grid that is hidden when there are none.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.BlogReplyHF;

import java.util.ArrayList;
import java.util.List;

public class BlogReplyAdapter extends BaseListAdapter<BlogReplyHF> {

	
	public BlogReplyAdapter(Context context, List<BlogReplyHF> items) {
		super(context, items, R.layout.text_item);
	}

	@Override
	public void convert(ViewHolder holder, BlogReplyHF item) {

		String name = item.getName();
		String tname = item.getTname();
		// The &lt; and &gt; entities in the content are decoded to angle brackets before the text
		// is built.
		String content = item.getContent().replace("&lt;", "<").replace("&gt;", ">");
		String text;

		if (TextUtils.isEmpty(tname)) {
			text = name + "："  + content;
		} else {
			text = name + "回复" + tname + "："  + content;
		}
		
		SpannableStringBuilder style = new SpannableStringBuilder(text);
        int color = 0xff2599bf;
        int tocolor = 0xff2599bf;
        // The text always starts with name, so the first span is 0 to name.length(); for name "Li"
        // that is 0..2.
        style.setSpan(new ForegroundColorSpan(color), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(tname)) {
        	// tname is searched from name.length() onward, so a match inside the author's own name
        	// is skipped; with name "Li" and tname "Wang" the text is "Li回复Wang：…", indexOf
        	// returns 4, and the span is 4..8.
        	style.setSpan(new ForegroundColorSpan(tocolor), text.indexOf(tname, name.length()), text.indexOf(tname, name.length()) + tname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.setText(R.id.tv_text, style);

        List<String> list = new ArrayList<String>();
        // A null image list is tolerated here and simply leaves the list empty.
        if(null != item.getImg()) {
            for (int i = 0; i < item.getImg().size(); i++) {
                list.add("http://www.clinic.example/" + item.getImg().get(i).getUrl());
            }
        }

        if(list.size() == 0) {
        	holder.setVisible(R.id.gv_item_pictures, false);
        } else {
        	holder.setVisible(R.id.gv_item_pictures, true);
        }
        
        // A new adapter is attached on every bind, even an empty one, so the grid is always set
        // from this reply's list.
        ImageGridAdapter adapter = new ImageGridAdapter(context, list);
        
        holder.setClickable(R.id.gv_item_pictures, false)
		.setPressed(R.id.gv_item_pictures, false)
		.setEnabled(R.id.gv_item_pictures, false)
		.setAdapter(R.id.gv_item_pictures, adapter).setGridColumns(R.id.gv_item_pictures, 3);
        	
	}
}
