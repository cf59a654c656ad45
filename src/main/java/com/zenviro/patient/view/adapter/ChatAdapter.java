/*
 * Feeds a chat ListView with RcvMsg rows, picking a left or right layout by getOldirect and
 * filling each row's time header, body (text, one picture or a picture grid), avatar and status
 * widgets. Row views are recycled through a ChatViewHolder kept in the view tag, so getView resets
 * every optional widget before setting it. The row position is stored on the resend button and on
 * the picture view. ResendClickListener reads it back to call the ResendCallback, and onClick
 * reads it to open GalleryActivity for a tapped picture.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.RcvMsg;
import com.zenviro.patient.util.DateUtils;
import com.zenviro.patient.util.GridViewSizer;
import com.zenviro.patient.util.PrefsStore;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.view.GalleryActivity;
import com.zenviro.patient.view.ui.CustomGridView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseAdapter implements View.OnClickListener{

	private Context context;
	/**
	 * Both option sets are built the same way: memory and disk caching, with corners rounded to
	 * radius 10.
	 */
	private DisplayImageOptions imageOptions,avatarOptions;
	private PrefsStore prefs;
	/**
	 * Package-visible so ResendClickListener can reach it through the adapter.
	 */
	ResendCallback listener;

	/**
	 * Held by reference and read by position at both bind and click time, so a click acts on
	 * whatever message sits at that position when it happens.
	 */
	List<RcvMsg> msgs;
	public ChatAdapter(Context context, List<RcvMsg> msgs,ResendCallback listener) {
		this.context = context;
		this.msgs = msgs;
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(10)).build();
		avatarOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(10)).build();
		prefs = new PrefsStore(context);
		this.listener=listener;
	}

	@Override
	public int getCount() {
		return msgs.size();
	}

	@Override
	public Object getItem(int position) {
		return msgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns 1 only when getOldirect() is 1 and 0 for every other value, matching the layout
		// choice in getView so a recycled convertView always has the right layout; unknown
		// directions get type 0 and the right-hand layout.
		return 1==msgs.get(position).getOldirect()?1:0;
	}

	
	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns, here 0 and 1.
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChatViewHolder viewHolder;
			// The holder caches each child lookup once per inflated row, and later binds fetch it
			// back from the tag.
			if (convertView == null) {
				viewHolder=new ChatViewHolder();
				if(1 == msgs.get(position).getOldirect()){
					convertView=View.inflate(context, R.layout.chatting_item_msg_text_left, null);
				}else {
					convertView=View.inflate(context, R.layout.chatting_item_msg_text_right, null);
				}
				viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
				viewHolder.msgText = (TextView) convertView.findViewById(R.id.tv_msg);
				viewHolder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
				viewHolder.picImage = (ImageView) convertView.findViewById(R.id.iv_pic);
				viewHolder.picGrid = (CustomGridView) convertView.findViewById(R.id.cgv_pictures);
				viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb);
				viewHolder.timeLayout = (LinearLayout) convertView.findViewById(R.id.ll_time);
				viewHolder.resendButton = (ImageView) convertView.findViewById(R.id.iv_send_again);
				convertView.setTag(viewHolder);
			}else {
				viewHolder=(ChatViewHolder) convertView.getTag();
			}
			// A recycled view may still show a grid, spinner or resend button from another
			// message, so all three are hidden before the branches below decide.
			viewHolder.picGrid.setVisibility(View.GONE);
			viewHolder.progressBar.setVisibility(View.GONE);
			viewHolder.resendButton.setVisibility(View.GONE);

			// getType drives the status widgets: "0" shows neither, "1" shows only the resend
			// button, "2" shows only the progress bar, and any other value keeps both hidden from
			// the reset above.
			if("0".equals(msgs.get(position).getType())){
				viewHolder.progressBar.setVisibility(View.GONE);
				viewHolder.resendButton.setVisibility(View.GONE);
				viewHolder.resendButton.setOnClickListener(null);




			}else if("1".equals(msgs.get(position).getType())){

				viewHolder.progressBar.setVisibility(View.GONE);
				viewHolder.resendButton.setVisibility(View.VISIBLE);
				// The position tag is what ResendClickListener unboxes to find the message; a new
				// listener object is created on every bind.
				viewHolder.resendButton.setTag(position);
				viewHolder.resendButton.setOnClickListener(new ResendClickListener(this));

			}else if("2".equals(msgs.get(position).getType())){
				viewHolder.progressBar.setVisibility(View.VISIBLE);
				viewHolder.resendButton.setVisibility(View.GONE);
				viewHolder.resendButton.setOnClickListener(null);

			}
			// The header text is always set, even when the header layout ends up hidden below.
			viewHolder.timeText.setText(DateUtils.describeRelativeDayWithTime(msgs.get(position).getOlsendtime().trim()));
			// The first row always shows its header; a later row shows it only when its parsed
			// send time exceeds the previous row's by more than 80000, e.g. 200000 after 100000
			// differs by 100000 and shows it, 150000 after 100000 differs by 50000 and hides it.
			if (position>0) {
				try {
					if(DateUtils.parseDateTime(msgs.get(position).getOlsendtime())-DateUtils.parseDateTime(msgs.get(position-1).getOlsendtime())>80000){
						viewHolder.timeLayout.setVisibility(View.VISIBLE);
					}else {
						viewHolder.timeLayout.setVisibility(View.GONE);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}else {
				viewHolder.timeLayout.setVisibility(View.VISIBLE);
			}
			
			// getOlmold picks the body: 0 is decoded text, 1 is the first resource as one picture,
			// 2 is the message text plus a grid of all resources; other values change neither
			// view.
			if (0==msgs.get(position).getOlmold()) {
				viewHolder.picImage.setVisibility(View.GONE);
				viewHolder.msgText.setVisibility(View.VISIBLE);
				viewHolder.msgText.setText(TextUtil.decode(msgs.get(position).getOlmessage()).trim());
			}else if (1==msgs.get(position).getOlmold()) {
				viewHolder.msgText.setVisibility(View.GONE);
				viewHolder.picImage.setVisibility(View.VISIBLE);
				// Placeholder first, so a recycled row doesn't keep showing another message's
				// picture while the new one loads.
				viewHolder.picImage.setImageResource(R.drawable.ic_default_small);
				String picturePath=msgs.get(position).getOlresource().get(0);
				// Paths starting with "content" or "file" are loaded as given; any other path is
				// relative and gets the site root for direction 0 or the clinic path otherwise.
				if (picturePath.startsWith("content")||picturePath.startsWith("file")) {
					ImageLoader.getInstance().displayImage(msgs.get(position).getOlresource().get(0), viewHolder.picImage, imageOptions);
				}else {
					if (0==msgs.get(position).getOldirect()) {
						ImageLoader.getInstance().displayImage("https://www.clinic.example/"+msgs.get(position).getOlresource().get(0), viewHolder.picImage, imageOptions);
					}else {
						ImageLoader.getInstance().displayImage("https://www.clinic.example/clinic/"+msgs.get(position).getOlresource().get(0), viewHolder.picImage, imageOptions);
					}
				}
			}else if (2==msgs.get(position).getOlmold()) {
				viewHolder.picImage.setVisibility(View.GONE);
				viewHolder.msgText.setVisibility(View.VISIBLE);
				viewHolder.picGrid.setVisibility(View.VISIBLE);
				// A new ImageGridAdapter is made on every bind, then the grid is sized to three
				// columns and made non-clickable, unpressed and disabled.
				viewHolder.picGrid.setAdapter(new ImageGridAdapter(context,msgs.get(position).getOlresource()));
				GridViewSizer.fitGridWidth(viewHolder.picGrid, 3);
				viewHolder.msgText.setText(msgs.get(position).getOlmessage().trim());
				viewHolder.picGrid.setClickable(false);
				viewHolder.picGrid.setPressed(false);
				viewHolder.picGrid.setEnabled(false);
			}
			
			// Default avatar first; the loaded one comes from the stored "avator" path for
			// direction 0 or "docavator" otherwise.
			viewHolder.headImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_new));
			if (0==msgs.get(position).getOldirect()) {
				String avatarUrl="https://www.clinic.example/"+prefs.get("avator",String.class);
				ImageLoader.getInstance().displayImage(avatarUrl, viewHolder.headImage,avatarOptions);
			}else {
				ImageLoader.getInstance().displayImage("https://www.clinic.example/clinic/"+prefs.get("docavator",String.class), viewHolder.headImage, avatarOptions);
			}
			// The listener is attached even when picImage is hidden; the keyed tag is how onClick
			// finds the message.
			viewHolder.picImage.setTag(R.id.picture_position_in_list,position);
			viewHolder.picImage.setOnClickListener(this);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Only the picture view is handled, building the same single-picture URL as getView and
		// passing it as a one-item imgList.
		switch (v.getId()) {
		case R.id.iv_pic:
			int position=(Integer) v.getTag(R.id.picture_position_in_list);
			Intent intent = new Intent(context, GalleryActivity.class);
			ArrayList<String> list=new ArrayList<String>();
			String picturePath=msgs.get(position).getOlresource().get(0);
			if (picturePath.startsWith("content")||picturePath.startsWith("file")) {
				list.add(msgs.get(position).getOlresource().get(0));
			}else {
				// For direction 0 every "clinic" substring is removed from the path before the
				// root is prefixed; direction 1 gets the clinic path; any other direction leaves
				// the list empty.
				if (0==msgs.get(position).getOldirect()) {
					list.add("https://www.clinic.example/"+msgs.get(position).getOlresource().get(0).replace("clinic",""));
				}else if (1==msgs.get(position).getOldirect()) {
					list.add("https://www.clinic.example/clinic/"+msgs.get(position).getOlresource().get(0));
				}
			}
			intent.putStringArrayListExtra("imgList", list);
			// Lets startActivity run when the context is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
