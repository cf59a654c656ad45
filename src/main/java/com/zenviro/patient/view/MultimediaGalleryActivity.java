/*
 * Builds a full-screen pager of audio, video and image pages from one of two intent inputs: a
 * "url" string list or a serialized MedicalRecordImageList. For each entry the file extension
 * picks the fragment type, and the fragment receives its source through a Bundle. With more than
 * one page, a row of dots is added and the start page is highlighted in green. The same dots array
 * is handed to a page-change listener. All fragments then share one adapter, and the start page
 * comes from the url input when it is present. initTitle relies on the views looked up in initData
 * already being set.
 */
package com.zenviro.patient.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseCompatActivity;
import com.zenviro.patient.domain.MedicalRecordImage;
import com.zenviro.patient.domain.MedicalRecordImageList;
import com.zenviro.patient.view.adapter.NullSafeFragmentListAdapter;
import com.zenviro.patient.view.fragment.ImageFragment;
import com.zenviro.patient.view.fragment.RecorderFragment;
import com.zenviro.patient.view.fragment.VideoPlayerFragment;

import java.util.ArrayList;
import java.util.List;

public class MultimediaGalleryActivity extends BaseCompatActivity {

	/**
	 * Pages come from the intent's "url" extra; when it is null or empty the gallery is built from
	 * imageList instead.
	 */
	private List<String> urls;

	private ViewPager viewPager;
	private LinearLayout dotsLayout;
	/**
	 * 当前位置
	 */
	private int index;
	
	private ImageView backButton;
	
	private MedicalRecordImageList imageList;
	private MedicalRecordImage currentImage;
	 /**
	  * currentPosition is read from imageList and used both to highlight a dot and as the starting
	  * page when there are no urls.
	  */
	 private int currentPosition;
	
	/**
	 * Reassigned for each audio page as it is built, so after initTitle it refers to the last
	 * audio fragment created; it stays null when there are none.
	 */
	GalleryPageSelectionListener audioCallback;
	
	public void setAudioCallback(GalleryPageSelectionListener callback) {
		this.audioCallback = callback;
	}

	@Override
	protected void initViews() {
		setTitleBarHidden(true);
		setContentView(R.layout.activity_multi_media_gallery);
	}

	@Override
	protected void initData() {
		viewPager = (ViewPager) findViewById(R.id.vp_multimedia);
		dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
		backButton = (ImageView) findViewById(R.id.iv_back);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
	}
	
	@Override
	protected void initTitle() {

		ImageView[] dots;

		// getExtras() is dereferenced directly, so the activity must be started with at least one
		// extra.
		urls = getIntent().getStringArrayListExtra("url");
		imageList = (MedicalRecordImageList) getIntent().getExtras().getSerializable("MedicalRecordImageList");
		index = getIntent().getIntExtra("position", 0);

		List<Fragment> fragments = new ArrayList<Fragment>();

		if (urls != null && urls.size() > 0) {
			for (String url : urls) {
				Fragment f = null;

				// The type is chosen by suffix with exact case: "a.mp3" and "a.MP3" become audio
				// pages, but "a.Mp3" falls through to an image page.
				if (url.endsWith(".amr") || url.endsWith(".AMR")
						|| url.endsWith(".mp3") || url.endsWith(".MP3")) {
					f = new RecorderFragment();
					setAudioCallback((GalleryPageSelectionListener) f);
				} else if (url.endsWith(".mp4") || url.endsWith(".MP4")) {
					f = new VideoPlayerFragment();
				} else {
					f = new ImageFragment();
				}

				// Each url page gets its own Bundle carrying only the url string.
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				f.setArguments(bundle);
				fragments.add(f);
			}

			// Dots appear only with two or more pages; a single page gets no indicator and no page
			// listener.
			if (urls.size() > 1) {
				dots = new ImageView[urls.size()];
				// One params object of 15×15 pixels with 4 and 3 pixel margins is shared by every
				// dot.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
				params.setMargins(4, 3, 4, 3);
				for (int i = 0; i < urls.size(); i++) {
					ImageView image = new ImageView(this);
					image.setLayoutParams(params);
					dots[i] = image;
					dotsLayout.addView(image);
					if (i == index) {
						image.setBackgroundResource(R.drawable.dot_green);
					} else {
						image.setBackgroundResource(R.drawable.dot_gray);
					}
				}
				dots[index].setBackgroundResource(R.drawable.dot_green);
				// The listener gets the same dots array so it can recolor them as pages change.
				viewPager.setOnPageChangeListener(new MultimediaGalleryPageListener(
						this, dots));
			}
			
		}
		
		if (imageList != null) {
			List<MedicalRecordImage> imglist  = imageList.getList();
			currentPosition = imageList.getPosition();
			if (imglist != null && imglist.size() > 0) {
				for (int i = 0; i < imglist.size() - 1; i ++) {
					currentImage = imglist.get(i);
					// For types 0 and 1, the server base address is prepended to imageurl. This
					// changes the record object itself, so the suffix check below sees the
					// prefixed value.
					if (currentImage.getType() == 0 || currentImage.getType() == 1) {
						String url = currentImage.getImageurl();
						currentImage.setImageurl("http://www.patient-app.example/"+url);
					}
					
					String url = imglist.get(i).getImageurl();  
					Fragment f = null; 
					if(url.endsWith(".amr") || url.endsWith(".AMR")
							|| url.endsWith(".mp3") || url.endsWith(".MP3")) {  
					    f = new RecorderFragment();  
					    setAudioCallback((GalleryPageSelectionListener) f);  
					} else if (url.endsWith(".mp4") || url.endsWith(".MP4")) {
					     f = new VideoPlayerFragment();
					  } else {  
					     f = new ImageFragment();  
					  }
					Bundle bundle = new Bundle();  
					// The whole record is passed; only video pages also receive a separate "url"
					// string.
					bundle.putSerializable("medicalRecordImage", currentImage);
					if (f instanceof VideoPlayerFragment) {
						bundle.putString("url", "http://www.patient-app.example/" + url);
					}
					f.setArguments(bundle);  
					fragments.add(f);
				} 
				
				if (imglist.size() > 1) {
					dots = new ImageView[imglist.size() - 1];
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
					params.setMargins(4, 3, 4, 3);
					for (int i = 0; i < imglist.size() - 1; i++) {
						ImageView image = new ImageView(this);
						image.setLayoutParams(params);
						dots[i] = image;
						dotsLayout.addView(image);
						if (i == currentPosition) {
							image.setBackgroundResource(R.drawable.dot_green);
						} else {
							image.setBackgroundResource(R.drawable.dot_gray);
						}
					}
					dots[currentPosition].setBackgroundResource(R.drawable.dot_green);
					viewPager.setOnPageChangeListener(new MultimediaGalleryPageChangeListener(
							this, dots));
				}
			}
			
		}

		// Pages from both sources share one adapter, with url pages first.
		viewPager.setAdapter(new NullSafeFragmentListAdapter(
				getSupportFragmentManager(), fragments));
		// The url input decides the starting page: when it is present the "position" extra
		// (default 0) is used, otherwise imageList's position.
		if (urls != null && urls.size() >0) {
			viewPager.setCurrentItem(index);
		} else {
			viewPager.setCurrentItem(currentPosition);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
	
		default:
			break;
		}
		// Base click handling still runs after the back button finishes the activity.
		super.onClick(v);
	}
}
