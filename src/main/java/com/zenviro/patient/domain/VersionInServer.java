/*
 * Collects version data from a server XML: the parser reads the element names to report from
 * getNodes, passes each matching element's text to setParamater, and the getters return what was
 * stored.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.xml.XmlNodeHandler;

/**
 * 服务器上的版本信息，由版本xml解析填入
 */
public class VersionInServer implements XmlNodeHandler {

    private String versionCode;
    private String desc;
    private String url;

    @Override
    public String[] getNodes() {
        return new String[] { "versionCode", "desc", "url" };
    }

    @Override
    public void setParamater(String node, String text) {
        // Node names other than the three listed are ignored, and a repeated node keeps only its
        // last text.
        if ("versionCode".equals(node)) {
            versionCode = text;
        } else if ("desc".equals(node)) {
            desc = text;
        } else if ("url".equals(node)) {
            url = text;
        }
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
