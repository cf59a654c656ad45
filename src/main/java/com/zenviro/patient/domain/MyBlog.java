/*
 * Record with an avatar string, short content, creation time, int fields, a list of BlogImage, an
 * isgood string and a real name. Identity rests on id alone, so sets and maps treat two records
 * with the same id as one even when their other fields differ. contentshort and realname are
 * decoded on read through TextUtil.decode; every other field is returned as set.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.util.List;

public class MyBlog {

    private String           avator;
    private String           contentshort;
    private String           createtime;
    private int              good;
    private int              id;
    /**
     * Stored and returned as the same list reference, and a null list stays null.
     */
    private List<BlogImage>  img;
    /**
     * A String rather than a boolean, returned without decoding, so compare it with equals.
     */
    private String           isgood;
    private int              look;
    private int              pinglun;
    private String           realname;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        MyBlog other = (MyBlog) obj;
        // Only id is compared after the exact class check. The int fields good, look and pinglun
        // do not affect equality, so an updated copy still equals the old one.
        if (id != other.id) {
            return false;
        }
        return true;
    }

    public String getAvator() {
        return avator;
    }

    public String getContentshort() {
        return TextUtil.decode(contentshort);
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getGood() {
        return good;
    }

    public int getId() {
        return id;
    }

    public List<BlogImage> getImg() {
        return img;
    }

    public String getIsgood() {
        return isgood;
    }

    public int getLook() {
        return look;
    }

    public int getPinglun() {
        return pinglun;
    }

    public String getRealname() {
        return TextUtil.decode(realname);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // For id 10 the hash is 31 * 1 + 10 = 41, the same for any record with that id whatever
        // its other fields.
        result = prime * result + id;
        return result;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setContentshort(String contentshort) {
        this.contentshort = contentshort;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(List<BlogImage> img) {
        this.img = img;
    }

    public void setIsgood(String isgood) {
        this.isgood = isgood;
    }

    public void setLook(int look) {
        this.look = look;
    }

    public void setPinglun(int pinglun) {
        this.pinglun = pinglun;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

}
