/*
 * Shows a forum post and its replies in one list. Position 0 is the post itself, and each later
 * position is a reply, found at position minus one in the blog's reply list. getView inflates one
 * of two row layouts and keeps their views in a TopViewHolder or ReplyViewHolder stored as the
 * view tag. Taps on reply comment icons, the post's comment area and its praise area come back to
 * onClick, which reads the position or id stored in the tag. It then either forwards that value to
 * the BlogActionListener or sends a praise request. Each reply row nests its own list of
 * sub-replies, whose item clicks reach the same listener through ReplyItemClickListener.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.BlogDetail;
import com.zenviro.patient.domain.BlogImage;
import com.zenviro.patient.domain.BlogReplyHF;
import com.zenviro.patient.util.DateUtils;
import com.zenviro.patient.util.GridViewSizer;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.PrefsStore;
import com.zenviro.patient.view.ui.CustomGridView;
import com.zenviro.patient.view.ui.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class BlogDetailAdapter extends BaseAdapter implements View.OnClickListener {
	
	BlogActionListener listener;
	Context context;
	BlogDetail blog;
	private DisplayImageOptions imageOptions;
	/**
	 * Index of the post, given by the caller and passed unchanged to onReplyFloorChanged.
	 */
	private int topIndex;
	/**
	 * Read in getView for the stored "loginname" value.
	 */
	private PrefsStore prefs;
	public BlogDetailAdapter(Context context,int top,BlogDetail blog,BlogActionListener listener) {
		super();
		this.context = context;
		this.topIndex = top;
		this.blog = blog;
		prefs=new PrefsStore(context);
		this.listener = listener;
		// Shared by every avatar load: images are cached in memory and on disk, and drawn with
		// corners rounded by a radius of 10.
		imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(10))
			.build();
	}
	@Override
	public int getCount() {
		// There is one row for the post plus one per reply, so a post with 3 replies gives 4 rows,
		// at positions 0 to 3.
		return blog.getReply().size()+1;
	}

	@Override
	public Object getItem(int position) {
		if (position==0) {
			return blog;
		}
		// Position 1 maps to reply 0, so position n is reply n-1.
		return blog.getReply().get(position-1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
			if (position == 0) {
				TopViewHolder topViewHolder=null;
				// getViewTypeCount is not overridden, so a recycled view may come from the reply
				// layout. The tag type check reuses it only when it holds a TopViewHolder, and
				// otherwise inflates a new view.
				if (convertView != null&&convertView.getTag() instanceof TopViewHolder) {
					topViewHolder = (TopViewHolder) convertView.getTag();
				}else  {
					convertView = View.inflate(context, R.layout.activity_blog_detail_item_top, null);
					topViewHolder = new TopViewHolder();
					topViewHolder.icon=(ImageView) convertView.findViewById(R.id.iv_top_head);
					topViewHolder.name=(TextView) convertView.findViewById(R.id.tv_top_name);
					topViewHolder.time=(TextView) convertView.findViewById(R.id.tv_top_time);
					topViewHolder.trash=(ImageView) convertView.findViewById(R.id.iv_trash);
					topViewHolder.content=(TextView) convertView.findViewById(R.id.tv_top_content);
					topViewHolder.pictures=(CustomGridView) convertView.findViewById(R.id.gv_top_pictures);
					topViewHolder.praiseLayout=(RelativeLayout) convertView.findViewById(R.id.ll_top_praise);
					topViewHolder.praiseText=(TextView) convertView.findViewById(R.id.tv_top_praise);
					topViewHolder.commentLayout=(RelativeLayout) convertView.findViewById(R.id.ll_top_comment);
					topViewHolder.commentText=(TextView) convertView.findViewById(R.id.tv_top_comment);
					convertView.setTag(topViewHolder);
				}
				// The listener is handed the praise counter on every bind of the post row, so it
				// holds the TextView that currently shows this post's count.
				listener.bindPraiseView(topViewHolder.praiseText);
				topViewHolder.name.setText(blog.getRealname());
				// The post time arrives as a String and is parsed to a long before formatting; a
				// non-numeric value throws NumberFormatException.
				topViewHolder.time.setText("发表于"+DateUtils.getRelativeTime(Long.parseLong(blog.getTime())));
				// Only &lt; and &gt; are decoded; any other entity stays as text.
				topViewHolder.content.setText(blog.getContent().replace("&lt;", "<").replace("&gt;", ">"));
				topViewHolder.praiseText.setText("赞"+blog.getGood());
				topViewHolder.commentText.setText("评论");
				// With no comments the label is plain 评论; with, say, 5 comments it reads 评论:5.
				if(blog.getAllCount()<=0){
					topViewHolder.commentText.setVisibility(View.VISIBLE);
					topViewHolder.commentText.setText("评论");
				}else{
					topViewHolder.commentText.setVisibility(View.VISIBLE);
					topViewHolder.commentText.setText("评论:"+blog.getAllCount());
				}
				if(prefs.get("loginname", String.class).equals(blog.getRealname())){
					topViewHolder.trash.setVisibility(View.VISIBLE);
				}else{
					topViewHolder.commentLayout.setVisibility(View.VISIBLE);
					topViewHolder.trash.setVisibility(View.INVISIBLE);
				}
				// The default avatar is set before the remote load, so a recycled row shows it
				// rather than the previous author's picture while loading.
				topViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_new));
				String iconUrl="http://www.clinic.example/"+blog.getAvator();
				ImageLoader.getInstance().displayImage(iconUrl,topViewHolder.icon,imageOptions);
				topViewHolder.trash.setVisibility(View.INVISIBLE);
				// Tag 0 stands for the post row. onClick passes it to notifyComment, just as reply
				// comment icons pass their own row position.
				topViewHolder.commentLayout.setTag(0);
				topViewHolder.commentLayout.setOnClickListener(this);
				// onClick casts this tag to Integer, so the post id must box to an Integer.
				topViewHolder.praiseLayout.setTag(blog.getId());
				topViewHolder.praiseLayout.setOnClickListener(this);
				List<BlogImage> img=blog.getImg();
				List<String> imgs=new ArrayList<String>();
				// Each stored image path is appended to the site root to form the URL handed to
				// the picture grid.
				for (int i = 0; i < img.size(); i++) {
					imgs.add("http://www.clinic.example/"+img.get(i).getUrl());
				}
				// A new ImageGridAdapter is created on every bind. The grid is then resized by
				// GridViewSizer and switched to non-clickable, unpressed and disabled.
				topViewHolder.pictures.setAdapter(new ImageGridAdapter(context,imgs));
				GridViewSizer.fitGridWidth(topViewHolder.pictures, 3);
				topViewHolder.pictures.setClickable(false);
				topViewHolder.pictures.setPressed(false);
				topViewHolder.pictures.setEnabled(false);
				return convertView;
			}else {
				ReplyViewHolder replyViewHolder=null;
				// Same reuse rule as the post row: only a view tagged with a ReplyViewHolder is
				// recycled.
				if(convertView!=null&&convertView.getTag() instanceof ReplyViewHolder){
					replyViewHolder=(ReplyViewHolder) convertView.getTag();
				}else{	
					replyViewHolder=new ReplyViewHolder();
					convertView = View.inflate(context, R.layout.activity_blog_detail_item, null);
					replyViewHolder.icon=(ImageView) convertView.findViewById(R.id.iv_head);
					replyViewHolder.name=(TextView) convertView.findViewById(R.id.tv_name);
					replyViewHolder.time=(TextView) convertView.findViewById(R.id.tv_time);
					replyViewHolder.content=(TextView) convertView.findViewById(R.id.tv_content);
					replyViewHolder.comment=(ImageView) convertView.findViewById(R.id.iv_comment);
					replyViewHolder.replyList=(CustomListView) convertView.findViewById(R.id.clv_reply);
					replyViewHolder.pictures=(CustomGridView) convertView.findViewById(R.id.gv_floor_pictures);
					convertView.setTag(replyViewHolder);
				}
				// Every lookup here uses position-1 to reach the reply behind this row.
				replyViewHolder.name.setText((blog.getReply().get(position-1)).getRealname());
				replyViewHolder.time.setText("发表于:"+DateUtils.getRelativeTime((blog.getReply().get(position-1)).getTime()));	
				replyViewHolder.content.setText((blog.getReply().get(position-1)).getContent().replace("&lt;", "<").replace("&gt;", ">"));
				List<String> imgs=new ArrayList<String>();
				// Reply images may be null; the grid then gets an empty list instead of the loop
				// running on null.
				if((blog.getReply().get(position-1)).getImg()!=null){
					List<BlogImage> img=((blog.getReply().get(position-1)).getImg());
					for (int i = 0; i < img.size(); i++) {
						imgs.add("http://www.clinic.example/"+img.get(i).getUrl());
					}
				}
				replyViewHolder.pictures.setAdapter(new ImageGridAdapter(context,imgs));
				GridViewSizer.fitGridWidth(replyViewHolder.pictures, 3);
				replyViewHolder.pictures.setClickable(false);
				replyViewHolder.pictures.setPressed(false);
				replyViewHolder.pictures.setEnabled(false);
				List<BlogReplyHF> replyHF=(blog.getReply().get(position-1)).getReplyHF();					
				// Each reply row nests a list of its sub-replies. ReplyItemClickListener receives
				// this row's adapter position and turns it back into a reply index before calling
				// the listener.
				replyViewHolder.replyList.setAdapter(new BlogReplyAdapter(context, replyHF));
				replyViewHolder.replyList.setOnItemClickListener(new ReplyItemClickListener(this,position));			
				replyViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_new));
				String iconUrl="http://www.clinic.example/"+(blog.getReply().get(position-1)).getAvator();
				ImageLoader.getInstance().displayImage(iconUrl,replyViewHolder.icon,imageOptions);
				// The comment icon carries the row position, so onClick can tell notifyComment
				// which reply was tapped; reply n sits at position n+1.
				replyViewHolder.comment.setTag(position);
				replyViewHolder.comment.setOnClickListener(this);
				return convertView;
			}
	}

	/**
	 * Calls onCommentClick and then onReplyFloorChanged, with the same position plus the post
	 * index, so the listener sees the two calls in that order.
	 */
	private void notifyComment(int position) {
		listener.onCommentClick(position);
		listener.onReplyFloorChanged(position, topIndex);
	}
	
	/**
	 * The praise request sends qid and isReply "0". BlogDetailPraiseCallback handles the reply.
	 */
	private void praiseBlog(String bbsId){
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("qid", bbsId);
		params.put("isReply", "0");
		// The callback is built with this adapter as its argument. The request starts only when
		// sendRequest runs on the next line.
		LoginTask task = new LoginTask(context,"http://www.clinic.example/questions/questionsgood", params, new BlogDetailPraiseCallback(this));
		task.sendRequest(); 
	}
	
	/**
	 * Dispatches on the view id, and each case reads the tag that getView stored on that view.
	 * Comment taps only notify the listener, while a praise tap sends a network request.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_comment:	
			int pos=(Integer)v.getTag();
			notifyComment(pos);
			break;
		case R.id.ll_top_comment:
			int index=(Integer)v.getTag();
			notifyComment(index);
			break;
		case R.id.ll_top_praise:
			int blogId=(Integer)v.getTag();
			praiseBlog(String.valueOf(blogId));
			break;
		default:
			break;
		}
	}
	
}
