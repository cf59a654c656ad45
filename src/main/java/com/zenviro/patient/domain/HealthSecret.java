/*
 * Entry whose identity rests on questionid alone: equals and hashCode ignore title and createtime.
 * Two entries with the same questionid therefore count as one in sets and maps. Only the title
 * getter decodes through TextUtil.decode.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

public class HealthSecret {

    private String createtime;

    private int    questionid;

    private String title;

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
        HealthSecret other = (HealthSecret) obj;
        // Only questionid is compared. Because getClass is checked first, a subclass instance
        // never equals a HealthSecret.
        if (questionid != other.questionid) {
            return false;
        }
        return true;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getQuestionid() {
        return questionid;
    }

    public String getTitle() {
        return TextUtil.decode(title);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes questionid only, to match equals. For questionid 7 the result is 31 * 1 + 7 = 38.
        result = prime * result + questionid;
        return result;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setQuestionid(int questionid) {
        this.questionid = questionid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
