/*
 * Reads an agent's fee XML with a pull parser into a key-value map and a list of items. It then
 * answers lookups by key, or by pay id and price. Use a fresh instance for each load, as
 * BasePayAgent does, because load appends to whatever is already held.
 */
package com.lanreLio;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fee data of one way to pay, read from an XML file in the assets:
 * {@code <feedata><value key="App-ID">..</value><item id="1" price="100" code=".." desc=".."/></feedata>}.
 */
public class FeeInfo {
	public static class FeeItem {
		private final int payId;
		private final int price;
		private final String payCode;
		private final String payDesc;

		FeeItem(int payId, int price, String payCode, String payDesc) {
			this.payId = payId;
			this.price = price;
			this.payCode = payCode;
			this.payDesc = payDesc;
		}

		public String getPayCode() {
			return payCode;
		}

		public String getPayDesc() {
			return payDesc;
		}
	}

	private final Map<String, String> values = new HashMap<String, String>();
	private final List<FeeItem> items = new ArrayList<FeeItem>();

	/**
	 * False when the file is missing or unreadable.
	 */
	public boolean load(Context context, String file) {
		try {
			InputStream in = context.getAssets().open(file);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				// Only start tags matter: text and end tags are skipped, and elements other than
				// value and item are ignored.
				for(int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if(event != XmlPullParser.START_TAG)
						continue;
					if("value".equals(parser.getName())) {
						String key = parser.getAttributeValue(null, "key");
						// nextText reads the element's text and trims it, so whitespace around the
						// value in the file is dropped.
						values.put(key, parser.nextText().trim());
					} else if("item".equals(parser.getName())) {
						// A missing or non-numeric id or price makes parseInt throw, and that
						// fails the whole load.
						items.add(new FeeItem(Integer.parseInt(parser.getAttributeValue(null, "id")),
								Integer.parseInt(parser.getAttributeValue(null, "price")),
								parser.getAttributeValue(null, "code"),
								parser.getAttributeValue(null, "desc")));
					}
				}
			} finally {
				in.close();
			}
			return true;
		} catch(Exception e) {
			// On any failure nothing partial is kept: both collections are emptied and load
			// returns false.
			values.clear();
			items.clear();
			return false;
		}
	}

	public String getValue(String key) {
		return values.get(key);
	}

	/**
	 * The item of that pay id and price, or null.
	 */
	public FeeItem getFeeItem(int payId, int price) {
		// Linear search in which, for a duplicate id and price, the first item in the file wins. A
		// pay id listed only at another price gives null, e.g. (1, 600) when the file has id 1
		// only at price 100.
		for(FeeItem item : items) {
			if(item.payId == payId && item.price == price)
				return item;
		}
		return null;
	}
}
