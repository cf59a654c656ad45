/*
 * Shows a doctor's profile. It requests the doctor's full information using the docid and token
 * read from helper, and plays a scale animation across three images. The animation runs once
 * shortly after setup and again on each tap of the professional image.
 */
package com.zenviro.patient.view.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.Logger;
import com.zenviro.patient.view.ui.CustomListView;

public class PersonalProfileFragment extends BaseFragment {
	CustomListView workList;
	TextView geniusText, achieveText;
	private ImageView professionalImage, achievementImage, workImage;

	private void loadDoctorInfo() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		// The docid entry is unboxed with intValue(), so it must be stored in helper before this
		// runs.
		params.put("docid", String.valueOf(helper.get("docid", Integer.class).intValue()));
		params.put("token", helper.get("token", String.class));
		new LoginTask(context, "http://www.clinic.example/doctor/doctorallinfo", params, new DoctorInfoCallback(this)).sendRequest();
	}

	final void animateScale() {
		Logger.error("ProfileAnim","1" + professionalImage.getHeight());
		Logger.error("ProfileAnim","2" + achievementImage.getHeight());
		Logger.error("ProfileAnim","3" + workImage.getHeight());
		// 以图片底部作为Y轴的缩放点
		professionalImage.setPivotY(professionalImage.getHeight());
		achievementImage.setPivotY(achievementImage.getHeight());
		workImage.setPivotY(workImage.getHeight());
		//三张图片依次放大再还原
		AnimatorSet animatorSet;
		ObjectAnimator s1Up = ObjectAnimator.ofFloat(professionalImage, "scaleY", 1F, 1.1F);
		ObjectAnimator s1Down = ObjectAnimator.ofFloat(professionalImage, "scaleY", 1.1F, 1F);
		ObjectAnimator s2Up = ObjectAnimator.ofFloat(achievementImage, "scaleY", 1F, 1.1F);
		ObjectAnimator s2Down = ObjectAnimator.ofFloat(achievementImage, "scaleY", 1.1F, 1F);
		ObjectAnimator s3Up = ObjectAnimator.ofFloat(workImage, "scaleY", 1F, 1.1F);
		ObjectAnimator s3Down = ObjectAnimator.ofFloat(workImage, "scaleY", 1.1F, 1F);

		// The before and after links chain the six animators into one sequence: image 1 grows and
		// then shrinks, then image 2, then image 3. setDuration(500) applies to every child, so
		// each step takes 500 ms and the whole run takes 3000 ms, with each image peaking at 1.1
		// times its height.
		animatorSet = new AnimatorSet();
		animatorSet.play(s1Up).before(s1Down);
		animatorSet.play(s2Up).after(s1Down);
		animatorSet.play(s2Up).before(s2Down);
		animatorSet.play(s3Up).after(s2Down);
		animatorSet.play(s3Up).before(s3Down);

		animatorSet.setDuration(500);
		animatorSet.start();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_personal_profile;
	}

	@Override
	public void initViews() {
		geniusText = (TextView) findView(R.id.tv_genius);
		achieveText = (TextView) findView(R.id.tv_achieve);
		workList = (CustomListView) findView(R.id.clv_work);
		professionalImage = (ImageView) findView(R.id.iv_professional);
		achievementImage = (ImageView) findView(R.id.iv_achievement);
		workImage = (ImageView) findView(R.id.iv_work);
		workList.setFocusable(false);
	}

	@Override
	public void initData() {
		professionalImage.setOnClickListener(this);
	}

	@Override
	public void initListeners() {
		loadDoctorInfo();
		// ProfileAnimationTask runs 300 ms later on the thread that created this Handler, after
		// setup has returned, and simply calls animateScale.
		new Handler().postDelayed(new ProfileAnimationTask(this), 300);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_professional:
			animateScale();
			break;
		}
	}
}
