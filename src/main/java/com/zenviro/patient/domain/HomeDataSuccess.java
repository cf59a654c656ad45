/*
 * Groups an integer count, one HomeDataDoctor and two separate lists of Education entries. Getters
 * return exactly what the setters stored, with no decoding or copying.
 */
package com.zenviro.patient.domain;

import java.util.List;

/**
 * 主页查询成功返回的数据
 */
public class HomeDataSuccess {

    /**
     * count is stored on its own and not derived from either list, so it can differ from their
     * sizes.
     */
    private int            count;
    private HomeDataDoctor doctor;
    private List<Education> educount4;
    private List<Education> edudata;

    public int getCount() {
        return count;
    }

    public HomeDataDoctor getDoctor() {
        return doctor;
    }

    public List<Education> getEducount4() {
        return educount4;
    }

    public List<Education> getEdudata() {
        return edudata;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDoctor(HomeDataDoctor doctor) {
        this.doctor = doctor;
    }

    public void setEducount4(List<Education> educount4) {
        this.educount4 = educount4;
    }

    public void setEdudata(List<Education> edudata) {
        this.edudata = edudata;
    }

}
