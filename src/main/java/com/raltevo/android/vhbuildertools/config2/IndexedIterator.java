/*
 * Iterator base whose next() casts the instance to ByteStringIterator and returns bytes from
 * position up to, but not including, limit, advancing position by one each time; past limit it
 * throws, and removal is never supported.
 */
package com.raltevo.android.vhbuildertools.config2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class IndexedIterator implements Iterator {
	@Override
	public final Object next() {
		ByteStringIterator iterator = (ByteStringIterator) this;
		int i = iterator.position;
		if (i < iterator.limit) {
			iterator.position = i + 1;
			return iterator.bytes.byteAt(i);
		}
		throw new NoSuchElementException();
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException();
	}
}
