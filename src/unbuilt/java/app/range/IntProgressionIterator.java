/*
 * Walks an integer progression from first toward last by step, one value per nextInt, and ends
 * after returning last.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {

	public boolean hasNextValue;
	public final int step;
	public final int last;
	public int nextValue;

	public IntProgressionIterator(final int first, final int last, final int step) {
		this.step = step;
		this.last = last;
		this.hasNextValue = this.step > 0 ? first <= last : first >= last;
		// When empty, nextValue is set to last, so the first nextInt reaches the equality branch
		// with hasNextValue false and throws.
		this.nextValue = this.hasNextValue ? first : last;
	}

	@Override
	public final boolean hasNext() {
		return this.hasNextValue;
	}

	@Override
	public final int nextInt() {
		final int value = this.nextValue;
		// Ends only on equality with last, so last is expected to lie on the progression: first 1,
		// last 7, step 3 yields 1, 4, 7.
		if (value == this.last) {
			if (!this.hasNextValue) {
				throw new NoSuchElementException();
			}
			this.hasNextValue = false;
		} else {
			this.nextValue += this.step;
		}

		return value;
	}

}
