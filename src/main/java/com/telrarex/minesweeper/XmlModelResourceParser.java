/*
 * Reads task records from a pull parser into a list that getModelList exposes.
 */
package com.telrarex.minesweeper;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class XmlModelResourceParser {

	private ArrayList<XmlModel> mModelList;

	public XmlModelResourceParser() {
		mModelList = new ArrayList<XmlModel>();
	}

	public ArrayList<XmlModel> getModelList() {
		return mModelList;
	}

	/**
	 * Walks events until END_DOCUMENT and returns false if any exception occurs. Models completed
	 * before the failure stay in the list, and repeated calls append to the same list.
	 */
	public boolean parse(XmlPullParser parser) {
		boolean status = true;
		XmlModel model = null;

		try {
			// начинаем обработку xml-документа
			int eventType = parser.getEventType();
			String text = "";
			boolean active = false;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// получаем имя тега
				String tagName = parser.getName();
				switch (eventType) {
				// начало документа
				case (XmlPullParser.START_DOCUMENT): {
					break;
				}
				// начало тэга
				case (XmlPullParser.START_TAG): {
					if ("task".equalsIgnoreCase(tagName)) {
						model = new XmlModel();
						active = true;
					}
					break;
				}
				// содержимое между тегов
				case (XmlPullParser.TEXT): {
					// Only the most recent text event is kept, and the next end tag assigns it.
					text = parser.getText();
					break;
				}
				// конец тэга
				case (XmlPullParser.END_TAG): {
					// End tags outside an open task are ignored, so id or solution elements
					// elsewhere are skipped.
					if (active) {
						if ("task".equalsIgnoreCase(tagName)) {
							mModelList.add(model);
							active = false;
						} else if ("id".equalsIgnoreCase(tagName)) {
							// A non-numeric id throws NumberFormatException, which the catch below
							// turns into a false result.
							model.setId(Integer.parseInt(text));
						} else if ("solution".equalsIgnoreCase(tagName)) {
							model.setSolution(text);
						}
					}
					break;
				}

				}
				eventType = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
			status = false;
		}
		return status;
	}

}
