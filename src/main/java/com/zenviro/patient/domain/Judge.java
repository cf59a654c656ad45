/*
 * Carries a phone string, text fields, a creation time and several integer fields, with identity
 * resting on id alone. equals and hashCode ignore every other field. The content, disease, mode
 * and username getters decode through TextUtil.decode. cellphone and create_time are returned as
 * stored, and every setter stores the raw value.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

/**
 * 用户反馈信息
 */
public class Judge {

    private String cellphone;
    private String content;
    private String create_time;
    private String disease;
    /**
     * effect, manner and open are plain ints with no range check, and they read 0 when never set.
     */
    private int    effect;
    private int    id;
    private int    manner;
    private String mode;
    private int    open;
    private String username;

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
        Judge other = (Judge) obj;
        // Only id is compared after the exact class check, so two records with the same id but
        // different content are equal.
        if (id != other.id) {
            return false;
        }
        return true;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getContent() {
        return TextUtil.decode(content);
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDisease() {
        return TextUtil.decode(disease);
    }

    public int getEffect() {
        return effect;
    }

    public int getId() {
        return id;
    }

    public int getManner() {
        return manner;
    }

    public String getMode() {
        return TextUtil.decode(mode);
    }

    public int getOpen() {
        return open;
    }

    public String getUsername() {
        return TextUtil.decode(username);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes id only, to match equals. For id 42 the result is 31 * 1 + 42 = 73.
        result = prime * result + id;
        return result;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setManner(int manner) {
        this.manner = manner;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
