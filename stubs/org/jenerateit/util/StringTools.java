/*
 * Stand-in for the host generator framework (org.jenerateit), which can't be had here.
 */
package org.jenerateit.util;

public final class StringTools {

	private StringTools() {
	}

	/** @return true if the text is not null and not blank */
	public static boolean isText(String text) {
		return text != null && !text.isBlank();
	}
}
