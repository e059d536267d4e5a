// Stand-in for the outside channel service (not served by any registry): it has no channel, so the
// extra info sent with an order is empty.
package com.google.dmservice;

public class Util {
	public static String j() {
		return "";
	}
}
