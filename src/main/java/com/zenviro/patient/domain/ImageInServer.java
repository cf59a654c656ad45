/*
 * Serializable pairing of an integer image id with a path string, with plain getters and setters
 * and no checks on either value.
 */
package com.zenviro.patient.domain;

import java.io.Serializable;

public class ImageInServer implements Serializable {

    private static final long serialVersionUID = 7433L;
    private int               imageid;
    private String            path;

    public int getImageid() {
        return imageid;
    }

    public String getPath() {
        return path;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
