/*
 * Stand-in for the host generator framework (org.jenerateit), which can't be had here.
 */
package org.jenerateit.writer;

import org.jenerateit.exception.JenerateITException;
import org.jenerateit.target.TargetI;

public class WriterException extends JenerateITException {
	private static final long serialVersionUID = 1L;

	public WriterException(String message) {
		super(message);
	}

	public WriterException(String message, TargetI<?> target, WriterI writer) {
		super(message + " (target: " + target + ", writer: " + writer + ")");
	}
}
