/*
 * Implementations name the nodes they want and collect each node's text as it is passed back.
 */
package com.zenviro.patient.xml;

/**
 * XmlParser解析时回调：getNodes()给出要取值的节点名，每取到一个节点的文本就调用setParamater。
 */
public interface XmlNodeHandler {

	String[] getNodes();

	void setParamater(String node, String text);
}
