/*
 * Profile of nine string fields. City, nickname, provinces and realname are decoded through
 * TextUtil.decode on each read. avator, cellphone, gender, idcard and userid are returned as
 * stored. Every setter stores its argument unchanged.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

public class LoginUser {

    private String avator;
    private String cellphone;
    private String city;
    /**
     * Kept as a free String; no setter checks its value.
     */
    private String gender;
    private String idcard;
    private String nickname;
    private String provinces;
    private String realname;
    /**
     * A String here, unlike the int ids in LoginDoctor and the other records, so compare it with
     * equals rather than ==.
     */
    private String userid;

    public String getAvator() {
        return avator;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getCity() {
        return TextUtil.decode(city);
    }

    public String getGender() {
        return gender;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getNickname() {
        return TextUtil.decode(nickname);
    }

    public String getProvinces() {
        return TextUtil.decode(provinces);
    }

    public String getRealname() {
        return TextUtil.decode(realname);
    }

    public String getUserid() {
        return userid;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
