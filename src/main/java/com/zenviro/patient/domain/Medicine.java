/*
 * Serializable drug record of an int id and seven upper-case string fields. Every string getter
 * except getMEDIC_CODE decodes through TextUtil.decode, and the setters store raw values. toString
 * builds its text from the getters, so it shows the decoded forms.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.io.Serializable;

/**
 * 药品信息
 */
public class Medicine implements Serializable {

    /**
     * Changing this value makes Medicine objects serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -7099264266779601488L;

    private int    id;
    private String YPMC_SP;
    private String GYTJ;
    private String MEDIC_CODE;
    private String PERMIT_NUMBER;
    private String SCCJ;
    private String YPGG;
    private String YPMC;

    public String getGYTJ() {
        return TextUtil.decode(GYTJ);
    }

    public int getId() {
        return id;
    }

    public String getMEDIC_CODE() {
        // The one string getter that returns its field without decoding.
        return MEDIC_CODE;
    }

    public String getPERMIT_NUMBER() {
        return TextUtil.decode(PERMIT_NUMBER);
    }

    public String getSCCJ() {
        return TextUtil.decode(SCCJ);
    }

    public String getYPGG() {
        return TextUtil.decode(YPGG);
    }

    public String getYPMC() {
        return TextUtil.decode(YPMC);
    }

    public String getYPMC_SP() {
        return TextUtil.decode(YPMC_SP);
    }

    /**
     * Parameters differ from the fields only by the case of the first letter. The assignment goes
     * through this to reach the upper-case field.
     */
    public void setGYTJ(String gYTJ) {
        this.GYTJ = gYTJ;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMEDIC_CODE(String mEDIC_CODE) {
        this.MEDIC_CODE = mEDIC_CODE;
    }

    public void setPERMIT_NUMBER(String pERMIT_NUMBER) {
        this.PERMIT_NUMBER = pERMIT_NUMBER;
    }

    public void setSCCJ(String sCCJ) {
        this.SCCJ = sCCJ;
    }

    public void setYPGG(String yPGG) {
        this.YPGG = yPGG;
    }

    public void setYPMC(String yPMC) {
        this.YPMC = yPMC;
    }

    public void setYPMC_SP(String yPMC_SP) {
        this.YPMC_SP = yPMC_SP;
    }

    @Override
    public String toString() {
        // Output order differs from declaration order: id, YPMC_SP, YPMC, YPGG, MEDIC_CODE, GYTJ,
        // PERMIT_NUMBER, then SCCJ.
        return "Medicine [getId()=" + getId() + ", getYPMC_SP()=" + getYPMC_SP() + ", getYPMC()=" + getYPMC()
                + ", getYPGG()=" + getYPGG() + ", getMEDIC_CODE()=" + getMEDIC_CODE() + ", getGYTJ()=" + getGYTJ()
                + ", getPERMIT_NUMBER()=" + getPERMIT_NUMBER() + ", getSCCJ()=" + getSCCJ() + "]";
    }

}
