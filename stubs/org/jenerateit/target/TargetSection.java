/*
 * Stand-in for the host generator framework (org.jenerateit), which can't be had here.
 * A named part of a target document; sections are ordered by their position.
 */
package org.jenerateit.target;

public final class TargetSection implements Comparable<TargetSection> {

	private final String code;
	private final int position;

	public TargetSection(String code, int position) {
		this.code = code;
		this.position = position;
	}

	public String getCode() {
		return code;
	}

	@Override
	public int compareTo(TargetSection other) {
		return Integer.compare(position, other.position);
	}

	@Override
	public String toString() {
		return code;
	}
}
