/*
 * Binds education posts into cells. Each cell's image width is half the screen minus margins, and
 * its height is that width times the post's image ratio. The cell then shows the comment, praise
 * and click counts, and text led by a type icon. For video posts (type 4) it shows a video overlay
 * and the content; other types show the title, and type 2 also hides the bottom bar. Tapping a
 * cell hands the post to EducationClickListener.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dodowaterfall.widget.ScaleImageView;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.Education;
import com.zenviro.patient.util.BitmapUtils;
import com.zenviro.patient.util.UiUtils;

import java.util.List;

public class EducationAdapter extends BaseListAdapter<Education> {

	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true).build();

	/**
	 * Both sizes are computed once in the constructor from the display metrics and reused for
	 * every cell.
	 */
	private int itemWidth;
	protected int itemHeight;

	public EducationAdapter(Context context, List<Education> datas) {
		super(context, datas, R.layout.fragment_expert_education_item);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// For example, a 1080-pixel-wide screen where 20 dp converts to 60 pixels gives (1080 -
		// 60) / 2 = 510 pixels per cell.
		itemWidth = dm.widthPixels - UiUtils.dpToPx(context, 20.0f);
		itemWidth = itemWidth / 2;
		// Screen height minus 130 dp, kept in a protected field.
		itemHeight = dm.heightPixels - UiUtils.dpToPx(context, 130.0f);
	}

	/**
	 * For types 1 to 4, one scaled icon covers the whole eight-character placeholder "iconicon":
	 * the span runs from 1 / 2 = 0 to 1 * 8 = 8. A space is then appended to separate the icon
	 * from the text. Any other type gets an empty builder, so the text shows with no icon.
	 */
	private SpannableStringBuilder buildTypeIcon(int type) {
		Bitmap icon;
		int iconWidth = 1;
		SpannableStringBuilder span = new SpannableStringBuilder("iconicon");
		switch (type) {
		case 1:
			icon = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_edu_article);
			// The drawable is scaled by 1.2 through BitmapUtils and aligned to the text baseline.
			span.setSpan(
					new ImageSpan(context, BitmapUtils.scaleBitmap(icon, 1.2f),
							ImageSpan.ALIGN_BASELINE), iconWidth / 2, iconWidth * 8,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			span = span.append(" ");
			break;
		case 2:
			icon = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_edu_active);
			span.setSpan(
					new ImageSpan(context, BitmapUtils.scaleBitmap(icon, 1.2f),
							ImageSpan.ALIGN_BASELINE), iconWidth / 2, iconWidth * 8,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			span = span.append(" ");
			break;
		case 3:
			icon = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_edu_case);
			
			span.setSpan(
					new ImageSpan(context, BitmapUtils.scaleBitmap(icon, 1.2f),
							ImageSpan.ALIGN_BASELINE), iconWidth / 2, iconWidth * 8,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			span = span.append(" ");
			break;
		case 4:
			icon = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_edu_video);
			
			span.setSpan(
					new ImageSpan(context, BitmapUtils.scaleBitmap(icon, 1.2f),
							ImageSpan.ALIGN_BASELINE), iconWidth / 2, iconWidth * 8,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			span = span.append(" ");
			break;
		default:
			span = new SpannableStringBuilder("");
			break;
		}
		return span;
	}

	@Override
	public void convert(ViewHolder helper, Education item) {

		// A missing ratio defaults to "1.0", which gives a square image; a non-numeric ratio makes
		// parseFloat throw NumberFormatException.
		if(TextUtils.isEmpty(item.getImg_scale()))
			item.setImg_scale("1.0");
		((ScaleImageView) helper.getView(R.id.iv_pic)).setImageWidth(itemWidth);
		// For example, a 510-pixel width with ratio "1.5" gives a height of 765.
		int scaleHeight = (int) (itemWidth * Float.parseFloat(item
				.getImg_scale()));
		((ScaleImageView) helper.getView(R.id.iv_pic)).setImageHeight(scaleHeight);
		// The placeholder goes in before loading, so a recycled cell does not show the previous
		// post's picture.
		helper.setImageResource(R.id.iv_pic, R.drawable.bg_edu_pic_default)
				.setImage(R.id.iv_pic,
						"http://www.medapp.example/" + item.getImg(),
						displayOptions);
		helper.setText(R.id.tv_comment, String.valueOf(item.getCommentcount()))
				.setText(R.id.tv_praise, String.valueOf(item.getGoodcount()))
				.setText(R.id.tv_share, String.valueOf(item.getClick()));
		((TextView) helper.getView(R.id.tv_content)).setText(buildTypeIcon(item.getTypes()));
		((TextView) helper.getView(R.id.tv_content)).append(item.getContent());
		
		// The type decides the final text. Type 4 shows the video overlay and the content; any
		// other type hides the overlay and shows the title, and only type 2 also hides the bottom
		// bar.
		int type = item.getTypes();
		if(type == 4){
			helper.setVisible(R.id.rl_video, true);
			((TextView) helper.getView(R.id.tv_content)).setText(buildTypeIcon(item.getTypes()));
			((TextView) helper.getView(R.id.tv_content)).append(item.getContent());
			helper.setVisible(R.id.ll_bottom, true);
		}else{
			helper.setVisible(R.id.rl_video, false);
			((TextView) helper.getView(R.id.tv_content)).setText(buildTypeIcon(item.getTypes()));
			((TextView) helper.getView(R.id.tv_content)).append(item.getTitle());
			if(type==2) helper.setVisible(R.id.ll_bottom, false);
			else helper.setVisible(R.id.ll_bottom, true);
		}
		// A new listener is bound on every call, so a recycled cell always opens the post it now
		// shows.
		helper.setOnClickListener(R.id.ll_root, new EducationClickListener(this, item));
			
			

	}
}
