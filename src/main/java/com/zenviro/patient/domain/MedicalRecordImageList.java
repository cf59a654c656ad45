/*
 * Serializable wrapper pairing a list of MedicalRecordImage with an int position. Serialized
 * copies drop each image's transient bitmap.
 */
package com.zenviro.patient.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 图片列表
 */
public class MedicalRecordImageList implements Serializable {

    private static final long serialVersionUID = 19970907L;
    private List<MedicalRecordImage> list;
    /**
     * Not checked against the list size; callers must keep it in range before indexing.
     */
    private int position;

    public List<MedicalRecordImage> getList() {
        return list;
    }

    public int getPosition() {
        return position;
    }

    public void setList(List<MedicalRecordImage> list) {
        this.list = list;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
