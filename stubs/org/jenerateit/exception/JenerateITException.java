/*
 * Stand-in for the host generator framework (org.jenerateit), which can't be had here.
 */
package org.jenerateit.exception;

public class JenerateITException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public JenerateITException(String message) {
		super(message);
	}

	public JenerateITException(String message, Throwable cause) {
		super(message, cause);
	}
}
