/*
 * A closed int range with step 1, built on IntProgression; it is empty whenever first exceeds
 * last, as EMPTY does with 1..0.
 */
package app.range;

import androidx.annotation.NonNull;

@SuppressWarnings("ImplicitNullability")
public final class IntRange extends IntProgression {
	
	@NonNull
	public static final IntRange EMPTY = new IntRange(1, 0);
	
	public IntRange(final int start, final int endInclusive) {
		super(start, endInclusive, 1);
	}
	
	@Override
	public final boolean equals(final Object other) {
		if (other instanceof IntRange) {
			// All empty ranges equal each other, so 5..2 equals 1..0; otherwise first and last
			// must both match.
			if (!isEmpty() || !((IntRange) other).isEmpty()) {
				final IntRange range = (IntRange) other;
				if (getFirst() != range.getFirst() || getLast() != range.getLast()) {
					return false;
				}
			}
			
			return true;
		}
		return false;
	}
	
	@Override
	public final int hashCode() {
		// Every empty range hashes to -1 to agree with equals; 2..5 hashes to 31*2+5 = 67.
		return this.isEmpty() ? -1 : 31 * this.getFirst() + this.getLast();
	}
	
	@Override
	public final boolean isEmpty() {
		return getFirst() > this.getLast();
	}
	
	@SuppressWarnings("MagicCharacter")
	@NonNull
	@Override
	public final String toString() {
		return getFirst() + ".." + this.getLast();
	}
	
}
