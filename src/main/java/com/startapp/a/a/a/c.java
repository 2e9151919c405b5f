/*
 * Bitset with a fixed number of 64-bit words, stored in pages of 4096 longs and sized from a bit
 * count when it is constructed.
 */
package com.startapp.a.a.a;

import java.io.Serializable;

public class c implements Serializable {

	private static final long serialVersionUID = -901334831550831262L;

	private final int e;
	private final long[][] c;

	private int d;

	public c(long nbits) {
		super();
		// For example, 300000 bits gives (299999 >>> 6) + 1 = 4688 words, which is one full page
		// plus a last page of 592, so e = 2.
		d = wordsFor(nbits);
		int lastPage = d % 4096;
		int lastFullPage = d / 4096;
		e = ((lastPage == 0) ? 0 : 1) + lastFullPage;
		c = new long[e][];
		for (int i = 0; i < lastFullPage; i++) {
			c[i] = new long[4096];
		}
		if (lastPage != 0) {
			c[c.length - 1] = new long[lastPage];
		}
	}

	private int toWordIndex(long bitIndex) {
		int ret = (int) (bitIndex >> 6);
		if (ret >= d) {
			ensureCapacityFor(bitIndex + 1);
			d = ret + 1;
		}
		return ret;
	}

	private void ensureCapacity(int wordCount) {
		assert wordCount <= d : "Growing of paged bitset is not supported";
	}

	private void ensureCapacityFor(long bitIndex) {
		ensureCapacity(wordsFor(bitIndex));
	}

	private int wordsFor(long bitIndex) {
		return (int) ((bitIndex - 1 >>> 6) + 1);
	}

	long a() {
		return (long) d << 6;
	}

	void a(long bitIndex) {
		int wordIndex = toWordIndex(bitIndex);
		// A Java long shift uses only the low 6 bits of its count, which picks the bit within the
		// word.
		c[wordIndex / 4096][wordIndex % 4096] |= 1L << (int) bitIndex;
	}

	public long[] a(int pageNumber) {
		return c[pageNumber];
	}

	public int b() {
		return d;
	}

	public int c() {
		return e;
	}

}
