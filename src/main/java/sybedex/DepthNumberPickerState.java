/*
 * Immutable value holding a number picker's enabled flag, its selected value and its from and to
 * bounds. equals compares all four fields, hashCode combines them in the same order, and toString
 * prints them, so two states with equal fields act as the same key in sets and maps. The
 * constructor stores the values as given and does not check that selectedValue lies between from
 * and to.
 */
package sybedex;

public final class DepthNumberPickerState {
	public final int from;
	public final boolean enabled;
	public final int selectedValue;
	public final int to;

	/**
	 * The argument order (enabled, selectedValue, from, to) differs from the order in which the
	 * fields are declared, so positional callers must follow this signature.
	 */
	public DepthNumberPickerState(boolean enabled, int selectedValue, int from, int to) {
		super();
		this.enabled = enabled;
		this.selectedValue = selectedValue;
		this.from = from;
		this.to = to;
	}

	public final int getFrom() {
		return this.from;
	}

	public final int getSelectedValue() {
		return this.selectedValue;
	}

	public final int getTo() {
		return this.to;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof DepthNumberPickerState)) {
			return false;
		} else {
			DepthNumberPickerState state = (DepthNumberPickerState) other;
			if (this.enabled != state.enabled) {
				return false;
			} else if (this.selectedValue != state.selectedValue) {
				return false;
			} else if (this.from != state.from) {
				return false;
			} else {
				return this.to == state.to;
			}
		}
	}

	@Override
	public int hashCode() {
		// Standard multiply-by-31 fold in field order. For example, enabled=true, selectedValue 5,
		// from 0 and to 10 give ((1231*31+5)*31+0)*31+10, where 1231 is Boolean.hashCode(true).
		return (
				(
						(
								Boolean.hashCode(this.enabled) * 31
										+ Integer.hashCode(this.selectedValue)
						) * 31
								+ Integer.hashCode(this.from)
				) * 31
		) + Integer.hashCode(this.to);
	}

	@Override
	public String toString() {
		return "DepthNumberPickerState(isEnabled=" + this.enabled + ", selectedValue=" + this.selectedValue + ", from=" + this.from + ", to=" + this.to + ")";
	}
}
