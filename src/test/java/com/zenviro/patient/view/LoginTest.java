package com.zenviro.patient.view;

import static org.junit.Assert.assertEquals;

import com.zenviro.patient.AppTest;

import org.junit.Test;

public class LoginTest extends AppTest {

	@Test
	public void loginWithOneDoctorOpensMain() {
		assertEquals(MainActivity.class.getName(), login("13800000001", "123456").getComponent().getClassName());
	}
}
