// Stand-in for the listener of the outside billing SDK's Purchase (not served by any registry).
package com.google.purchase;

import java.util.HashMap;

public interface a_2 {
	void a();

	/** Initialisation finished with that code. */
	void a(int code);

	void a(int code, HashMap<String, String> info);

	void b();

	/** An order finished with that code; info holds "Paycode", "TradeID" and "Paymode". */
	void b(int code, HashMap<String, String> info);

	void c();

	void d();
}
