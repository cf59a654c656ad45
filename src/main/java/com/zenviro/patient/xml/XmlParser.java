/*
 * Streams an XML document through one shared pull parser and passes the text of each element named
 * in the handler's getNodes list to handler.setParamater.
 */
package com.zenviro.patient.xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlParser {

	/**
	 * A single instance is shared by every parse call; it stays null if the factory throws at
	 * class load.
	 */
	public static XmlPullParser parser;
	private static String encoding = "utf-8";
	static {
		try {
			parser = XmlPullParserFactory.newInstance().newPullParser();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}

	public static <T extends XmlNodeHandler> void parse(InputStream input,
			T handler) throws IOException, XmlPullParserException {

		parser.setInput(input, encoding);
		int eventType = parser.getEventType();
		String tag = null;
		String[] nodes = handler.getNodes();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				tag = parser.getName();
				break;
			case XmlPullParser.END_TAG:
				// Clearing the tag keeps text after a closing tag from being credited to that
				// element.
				tag = null;
				break;
			case XmlPullParser.TEXT:
				for (int i = 0; i < nodes.length; i++) {
					if (nodes[i].equals(tag)) {
						handler.setParamater(tag, parser.getText());
					}
				}
				break;
			}
			eventType = parser.next();
		}
	}
}
