/*
 * Serializable record with an id, two integer codes, a time string, message text and a list of
 * resource strings. Only getMessagecontent decodes its field through TextUtil.decode. toString is
 * built from the getters, so it prints the decoded text.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.io.Serializable;
import java.util.List;

public class FreeInqurySuccess implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7786L;
    private int id;
    private int mold;
    private int send;
    private String chatstime;
    private String messagecontent;
    /**
     * Setter and getter pass the same list reference through. Java serialization of this object
     * needs the list's runtime class and its elements to be serializable.
     */
    private List<String> resource;

    public String getChatstime() {
        return chatstime;
    }

    public int getId() {
        return id;
    }

    public String getMessagecontent() {
        return TextUtil.decode(messagecontent);
    }

    public int getMold() {
        return mold;
    }

    public List<String> getResource() {
        return resource;
    }

    public int getSend() {
        return send;
    }

    public void setChatstime(String chatstime) {
        this.chatstime = chatstime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessagecontent(String messagecontent) {
        this.messagecontent = messagecontent;
    }

    public void setMold(int mold) {
        this.mold = mold;
    }

    public void setResource(List<String> resource) {
        this.resource = resource;
    }

    public void setSend(int send) {
        this.send = send;
    }

    @Override
    public String toString() {
        // Reads through the getters rather than the fields, so the message appears decoded, and a
        // null resource list prints as null through string concatenation.
        return "FreeInqurySuccess [getId()=" + getId() + ", getMold()=" + getMold() + ", getSend()=" + getSend()
                + ", getChatstime()=" + getChatstime() + ", getMessagecontent()=" + getMessagecontent()
                + ", getResource()=" + getResource() + "]";
    }


}
