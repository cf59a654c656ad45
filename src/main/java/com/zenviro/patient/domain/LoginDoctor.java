/*
 * Profile with academic, app id, avatar, numeric id and two name strings. The academic, docname
 * and realname getters decode through TextUtil.decode, while appid, avator and docid come back
 * exactly as set.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

public class LoginDoctor {

    private String academic;
    private String appid;
    private String avator;
    /**
     * A primitive int, so a missing value reads as 0 rather than null.
     */
    private int docid;
    private String docname;
    private String realname;

    public String getAcademic() {
        return TextUtil.decode(academic);
    }

    public String getAppid() {
        return appid;
    }

    public String getAvator() {
        return avator;
    }

    public int getDocid() {
        return docid;
    }

    public String getDocname() {
        return TextUtil.decode(docname);
    }

    public String getRealname() {
        return TextUtil.decode(realname);
    }

    public void setAcademic(String academic) {
        this.academic = academic;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setDocid(int docid) {
        this.docid = docid;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

}
