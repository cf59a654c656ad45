/*
 * Follows the doctor card to the doctor centre, switches to the team tab, and checks that the team
 * list's first position is a header holding no doctor, while later positions open and return their
 * own doctor.
 */
package com.zenviro.patient.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zenviro.patient.AppTest;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.TeamDoctor;
import com.zenviro.patient.view.DoctorIntroActivity;

import org.junit.Test;

public class DoctorTeamTest extends AppTest {

	@Test
	public void profileThenTeamThenATeamDoctorsIntroduction() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
		main.findViewById(R.id.rl_doc_introduce).performClick();
		Activity centre = follow(nextStarted());
		// The centre opens on the profile tab, showing the doctor's specialty and achievements.
		assertEquals("冠心病、高血压", text(centre, R.id.tv_genius));
		assertTrue(text(centre, R.id.tv_achieve).contains("省医学会心血管病分会 委员"));

		centre.findViewById(R.id.rb_doc_team).performClick();
		settle();
		ListView team = (ListView) centre.findViewById(R.id.lv_doctor_team);
		// The count of 2 includes the header, so this account's team has one doctor.
		assertEquals(2, team.getAdapter().getCount());
		// tapRow returns null when a tap starts no activity.
		assertNull("the header row opens nothing", tapRow(team, 0));

		Intent intro = tapRow(team, 1);
		assertEquals(DoctorIntroActivity.class.getName(), intro.getComponent().getClassName());
		// The -1 default makes a missing docid extra fail the check instead of passing by chance.
		assertEquals(102, intro.getIntExtra("docid", -1));
		assertEquals("心律失常", text(follow(intro), R.id.tv_genius));
	}

	@Test
	public void teamRowsGiveTheirOwnDoctorPastTheHeader() throws Exception {
		Activity main = follow(login("13800000001", "123456"));
		main.findViewById(R.id.rl_doc_introduce).performClick();
		Activity centre = follow(nextStarted());
		centre.findViewById(R.id.rb_doc_team).performClick();
		settle();
		ListView team = (ListView) centre.findViewById(R.id.lv_doctor_team);
		// getItemAtPosition counts the header, so team doctors start at position 1.
		assertNull("the header row is no doctor", team.getItemAtPosition(0));
		assertEquals(102, ((TeamDoctor) team.getItemAtPosition(1)).getDocid());
	}

}
