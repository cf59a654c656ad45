/*
 * Follows a patient review from the doctor's reviews list: writing one with ratings, disease and
 * comments, refreshing the list, and expanding and collapsing the long text. It also checks the
 * form's checks and its remaining-character counters. reviews and write lead from the home screen
 * to the list and then to the form.
 */
package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PatientReviewTest extends AppTest {

	/**
	 * The text has six lines, more than the four shown when collapsed, so the expand link appears.
	 */
	static final String LONG = "The doctor explained every step.\nHe answered all my questions.\nMy blood pressure is stable now."
			+ "\nI sleep well again.\nThe visits were short.\nThank you, doctor!";

	@Test
	public void writeAReviewThenExpandAndCollapseItInTheList() throws Exception {
		JudgeFromPatientActivity reviews = reviews();
		ListView list = list(reviews, R.id.ptrl_judges);
		assertEquals("张明", text(list, R.id.tv_name));
		assertEquals(3, rows(reviews, R.id.ptrl_judges));

		ReviewFromPatientActivity review = write(reviews);
		((RatingBar) review.findViewById(R.id.rb_effect)).setRating(5);
		((RatingBar) review.findViewById(R.id.rb_attitude)).setRating(4);
		type(review, R.id.ed_disease, "高血压");
		type(review, R.id.ed_comments, LONG);
		bar(review, R.id.tv_right).performClick();
		settle();
		assertTrue(review.isFinishing());
		// 1993 is the result code the form finishes with after a successful submit.
		assertEquals(1993, shadowOf(review).getResultCode());
		back(review, reviews);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// Pulling down reloads the list, and settle and advance let the answer arrive and lay out
		// before the rows are counted.
		pullDown((PullToRefreshListView) reviews.findViewById(R.id.ptrl_judges));
		settle();
		advance(50);
		assertEquals(4, rows(reviews, R.id.ptrl_judges));
		// The header count is the list position of the first review, and subtracting the first
		// visible position gives its child index; one header with position 0 visible gives child
		// 1.
		View mine = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
		assertEquals("疾病：高血压", text(mine, R.id.tv_disease));
		TextView content = (TextView) mine.findViewById(R.id.tv_collapsible);
		assertEquals(LONG, content.getText().toString());
		assertEquals(4, content.getMaxLines());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_up).getVisibility());
		mine.findViewById(R.id.tv_up).performClick();
		// tv_up switches the text between four lines and Integer.MAX_VALUE, changing its label
		// each time.
		assertEquals(Integer.MAX_VALUE, content.getMaxLines());
		assertEquals("收起︽", text(mine, R.id.tv_up));
		mine.findViewById(R.id.tv_up).performClick();
		assertEquals(4, content.getMaxLines());
		assertEquals("展开︾", text(mine, R.id.tv_up));
	}

	@Test
	public void emptyFieldsAreRefusedAndEachCounterFollowsItsField() throws Exception {
		JudgeFromPatientActivity reviews = reviews();
		ReviewFromPatientActivity review = write(reviews);
		View submit = bar(review, R.id.tv_right);
		submit.performClick();
		// Each click stops at the first failed check, in this order: ratings, disease, comments,
		// then the 30-character minimum.
		assertEquals("请为疗效和态度评分", ShadowToast.getTextOfLatestToast());
		((RatingBar) review.findViewById(R.id.rb_effect)).setRating(3);
		((RatingBar) review.findViewById(R.id.rb_attitude)).setRating(3);
		submit.performClick();
		assertEquals("请填写症状描述", ShadowToast.getTextOfLatestToast());
		type(review, R.id.ed_disease, "冠心病");
		submit.performClick();
		assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
		type(review, R.id.ed_comments, "很好的医生");
		type(review, R.id.ed_treatment, "住院");
		submit.performClick();
		settle();
		assertEquals("评价内容不能少于30字", ShadowToast.getTextOfLatestToast());
		// 冠心病 uses 3 characters and leaves 17, so that field allows 20; 住院 uses 2 and leaves 48,
		// so 50. 很好的医生 is 5 characters, so 25 more are needed to reach 30.
		assertEquals("还可输入17字", text(review, R.id.tv_disease_also));
		assertEquals("还可输入48字", text(review, R.id.tv_treatment_also));
		assertEquals("还需输入25字", text(review, R.id.tv_input));
		assertFalse(review.isFinishing());
	}

	/** From the doctor home, the patients' reviews of my doctor. */
	private static JudgeFromPatientActivity reviews() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
		main.findViewById(R.id.ll_evaluate_num).performClick();
		return (JudgeFromPatientActivity) follow(nextStarted());
	}

	private static ReviewFromPatientActivity write(JudgeFromPatientActivity reviews) throws Exception {
		reviews.findViewById(R.id.tv_review).performClick();
		return (ReviewFromPatientActivity) follow(nextStarted());
	}
}
