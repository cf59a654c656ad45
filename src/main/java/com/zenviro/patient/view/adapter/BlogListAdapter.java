/*
 * Binds each BlogItem to a list row showing the author, relative post time, decoded content, reply
 * and praise counts, and an image grid, and turns taps on the praise, comment and trash areas into
 * actions. convert stores the row position and item id as view tags so the single onClick can
 * recover them. Praise and delete then send requests carrying the stored token, and their handlers
 * use that position to update items and refresh the list. Comment taps go straight to the
 * CommentClickListener given at construction. Deletion always passes through a confirmation dialog
 * before deleteBlog runs.
 */
package com.zenviro.patient.view.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.BlogItem;
import com.zenviro.patient.util.DateUtils;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 病历库信息List的Adapter
 *
 */
public class BlogListAdapter extends BaseListAdapter<BlogItem> implements
		View.OnClickListener {

    /**
     * Shared by every row: avatars are cached in memory and on disk and drawn with a 10-pixel
     * rounded-corner displayer.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(10))
            .build();

	private CommentClickListener commentListener;

	/**
	 * Read for the login token on each request, and in convert for the login name that decides
	 * whether the trash icon is shown.
	 */
	private PrefsStore prefs;
	
	public BlogListAdapter(Context context, List<BlogItem> items, CommentClickListener listener) {
		super(context, items, R.layout.activity_blog_list_item);
		commentListener = listener;
		prefs = new PrefsStore(context);
	}


    /**
	 * 点赞请求
	 * 
	 * @param qid
	 *            问题ID
	 * @param position
	 *            点赞位置
	 */
	private void praiseBlog(int qid, int position) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("qid", String.valueOf(qid));
		params.put("isReply", "0");
		params.put("token", prefs.get("token", String.class));

		// PraiseResponseHandler receives the clicked position, so a successful praise updates the
		// count and flag of that same entry in items.
		LoginTask task = new LoginTask(context, "http://www.clinic.example/questions/questionsgood", params, false, false, new PraiseResponseHandler(this, position));
		task.sendRequest();
	}

	/**
	 * 删除病历库确认对框
	 * 
	 * @param qid
	 * @param position
	 */
	private void confirmDelete(int qid, int position) {
		// The negative button has no listener, so cancel only dismisses the dialog; only the
		// positive button reaches deleteBlog, through DeleteConfirmListener.
		new AlertDialog.Builder(context)
				.setTitle(R.string.confirm_delete)
				.setPositiveButton(R.string.sure,
						new DeleteConfirmListener(this, qid, position))
				.setNegativeButton(R.string.cancel, null).show();
	}

	/**
	 * 删除病历库请求
	 * 
	 * @param qid
	 * @param position
	 */
	final void deleteBlog(int qid, int position) {
		// Package-private so DeleteConfirmListener can call it once the user confirms; the handler
		// removes the entry at position only when the server replies with status 1 and success
		// "ok".
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("qid", String.valueOf(qid));
		params.put("token", prefs.get("token", String.class));

		LoginTask task = new LoginTask(context, "http://www.clinic.example/questions/questionsdel", params, new DeleteResponseHandler(this, position));
		task.sendRequest();
	}

	@Override
	public void convert(ViewHolder holder, BlogItem item) {
		// createtime must parse as a long, or Long.parseLong throws; the &lt; and &gt; entities in
		// the short content are turned back into angle brackets; the default head drawable is set
		// before setImage loads the avatar URL.
		holder.setText(R.id.tv_name, item.getRealname())
				.setText(R.id.tv_time, "发表于: " + DateUtils.getRelativeTime(Long.parseLong(item.getCreatetime())))
				.setText(R.id.tv_content, item.getContentshort().replace("&lt;", "<").replace("&gt;", ">"))
				.setText(R.id.tv_comment, item.getReplycount() + "")
				.setText(R.id.tv_praise, item.getGoodcount() + "")
				.setImageResource(R.id.iv_head, R.drawable.ic_default_new);

		// A null isgood leaves the praise icon and color unchanged; "0" selects the unpraised icon
		// with the gray color, any other number the praised icon with the orange color, and a
		// non-numeric value throws NumberFormatException.
		if(item.getIsgood() != null) {
			if (Integer.parseInt(item.getIsgood()) == 0) {
				holder.setCompoundDrawable(R.id.tv_praise, "left",
						R.drawable.ic_unpraise).setTextColor(R.id.tv_praise,
						context.getResources().getColor(R.color.TEXT_GRAY));
			} else {
				holder.setCompoundDrawable(R.id.tv_praise, "left",
						R.drawable.ic_be_praised).setTextColor(
						R.id.tv_praise, context.getResources().getColor(R.color.TEXT_ORANGE));
			}
		}
		holder.setImage(R.id.iv_head, "http://www.clinic.example/" + item.getAvator(), displayOptions);

		List<String> list = new ArrayList<String>();
		// getImg must be non-null here because size() is called on it directly; each relative url
		// gets the site base prepended.
		int imageCount = item.getImg().size();
		for (int i = 0; i < imageCount; i++) {
			list.add("http://www.clinic.example/" + item.getImg().get(i).getUrl());
		}

		// With no images the grid is hidden; otherwise it gets a fresh three-column
		// ImageGridAdapter and is set non-pressed, disabled and non-clickable.
		if (list != null && list.size() > 0) {
			holder.setVisible(R.id.gv_pictures, true);

			holder.setAdapter(R.id.gv_pictures, new ImageGridAdapter(context, list)).setGridColumns(R.id.gv_pictures, 3)
					.setPressed(R.id.gv_pictures, false)
					.setEnabled(R.id.gv_pictures, false)
					.setClickable(R.id.gv_pictures, false);
		} else {
			holder.setVisible(R.id.gv_pictures, false);
		}

		// Position and id go under separate tag keys on the same view, because onClick receives
		// only the tapped view and must read both back.
		holder.setTag(R.id.rl_praise, R.id.blog_position, position).setTag(R.id.rl_praise, R.id.blog_id, item.getId()).setOnClickListener(R.id.rl_praise, this);
		// The trash icon is visible only when the item's realname equals the stored loginname; it
		// carries the same keyed tags as the praise area.
		holder.setVisible(R.id.iv_trash, item.getRealname().equals(prefs.get("loginname", String.class)))
				.setTag(R.id.iv_trash, R.id.blog_position, position).setTag(R.id.iv_trash, R.id.blog_id, item.getId()).setOnClickListener(R.id.iv_trash, this);
		
		// The comment area uses the plain, unkeyed tag, which onClick reads back with getTag() and
		// no key.
		holder.getView(R.id.rl_comment).setTag(position);
		holder.setOnClickListener(R.id.rl_comment, this);
	}

	@Override
	public void onClick(View v) {
		// Each branch unboxes the Integer tags that convert attached to that particular view.
		switch (v.getId()) {

		case R.id.rl_praise:
			int qid = (Integer) v.getTag(R.id.blog_id);
			int position = (Integer) v.getTag(R.id.blog_position);
			praiseBlog(qid, position);
			break;

		case R.id.rl_comment:
			int qpos = (Integer) v.getTag();
			commentListener.onCommentClick(qpos);
			break;

		// Nothing is sent from here; the delete request waits for the confirmation dialog.
		case R.id.iv_trash:
			int deleteQid = (Integer) v.getTag(R.id.blog_id);
			int deletePosition = (Integer) v.getTag(R.id.blog_position);
			confirmDelete(deleteQid, deletePosition);
			break;

		default:
			break;
		}
	}

}
