/*
 * Serializable bundle of doctor figures: advice and patient counts, an avatar string, a list of
 * Territory entries, a thanks average and count, and a WorkingPosition. Only getTelassistant
 * decodes its value through TextUtil.decode. Every other getter returns the field exactly as the
 * setter stored it.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 主页的医生信息
 */
public class HomeDataDoctor implements Serializable {

    /**
     * Java serialization also writes territory and workingPosition. Territory, WorkingPosition and
     * the list's runtime class must be serializable, or writing this object throws
     * NotSerializableException.
     */
    private static final long  serialVersionUID = 4748L;
    private int                adviceNum;
    private String             avator;
    private int                patientNum;
    private String             telassistant;
    private List<Territory>    territory;
    /**
     * thanksAvg is a float and carries single-precision rounding. The int counts next to it
     * default to 0 when never set.
     */
    private float              thanksAvg;
    private int                thanksCount;
    private WorkingPosition    workingPosition;

    public int getAdviceNum() {
        return adviceNum;
    }

    public String getAvator() {
        return avator;
    }

    public int getPatientNum() {
        return patientNum;
    }

    public String getTelassistant() {
        return TextUtil.decode(telassistant);
    }

    /**
     * Returns the stored list reference itself, so changes made through it are seen by every
     * holder of this object.
     */
    public List<Territory> getTerritory() {
        return territory;
    }

    public float getThanksAvg() {
        return thanksAvg;
    }

    public int getThanksCount() {
        return thanksCount;
    }

    public WorkingPosition getWorkingPosition() {
        return workingPosition;
    }

    public void setAdviceNum(int adviceNum) {
        this.adviceNum = adviceNum;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setPatientNum(int patientNum) {
        this.patientNum = patientNum;
    }

    public void setTelassistant(String telassistant) {
        this.telassistant = telassistant;
    }

    public void setTerritory(List<Territory> territory) {
        this.territory = territory;
    }

    public void setThanksAvg(float thanksAvg) {
        this.thanksAvg = thanksAvg;
    }

    public void setThanksCount(int thanksCount) {
        this.thanksCount = thanksCount;
    }

    public void setWorkingPosition(WorkingPosition workingPosition) {
        this.workingPosition = workingPosition;
    }

}
