/*
 * Groups a LoginDoctor, a LoginUser, a token string and an integer type. Each is stored and
 * returned unchanged, with no decoding.
 */
package com.zenviro.patient.domain;

public class LoginData {

    private LoginDoctor doctor;
    private String      token;
    /**
     * No range check; an unset type reads as 0.
     */
    private int type;
    private LoginUser user;

    public LoginDoctor getDoctor() {
        return doctor;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public LoginUser getUser() {
        return user;
    }

    public void setDoctor(LoginDoctor doctor) {
        this.doctor = doctor;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(LoginUser user) {
        this.user = user;
    }

}
