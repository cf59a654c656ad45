/*
 * Keeps a record's context, event, examine, id and reminder time. The context and event getters
 * pass the stored text through TextUtil.decode; examine, id and remindertime come back exactly as
 * set.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

/**
 * 随访信息
 */
public class Followup {

    private String context;
    private String event;
    private String examine;
    private int    id;
    private String remindertime;

    public String getContext() {
        // Setters store the raw argument and decoding runs on every read, so reading after a set
        // returns the decoded form, not the raw input.
        return TextUtil.decode(context);
    }

    public String getEvent() {
        return TextUtil.decode(event);
    }

    public String getExamine() {
        return examine;
    }

    public int getId() {
        return id;
    }

    public String getRemindertime() {
        return remindertime;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setExamine(String examine) {
        this.examine = examine;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemindertime(String remindertime) {
        this.remindertime = remindertime;
    }

}
