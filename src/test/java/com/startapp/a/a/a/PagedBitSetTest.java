/*
 * Pins the word and page counts expected from c for a bit count, and where bits set through
 * a(long) must land.
 */
package com.startapp.a.a.a;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PagedBitSetTest {

    @Test
    public void sizesWordsAndPagesFromBitCountAndSetsBitInItsPage() {
        // 300000 / 64 = 4687.5, rounded up to 4688 words: 4096 in page 0 and 592 in page 1.
        c bits = new c(300000);
        assertEquals(4688, bits.b());
        assertEquals(2, bits.c());
        assertEquals(4096, bits.a(0).length);
        assertEquals(592, bits.a(1).length);
        assertEquals(4688L * 64, bits.a());

        // Word 4096 + 5 is word 5 of page 1, top bit; 130 = 2 × 64 + 2 is bit 2 of word 2 in page
        // 0.
        long inSecondPage = (4096L + 5) * 64 + 63;
        bits.a(inSecondPage);
        bits.a(130L);
        assertEquals(1L << 63, bits.a(1)[5]);
        assertEquals(1L << 2, bits.a(0)[2]);
        assertEquals(0L, bits.a(0)[5]);

        c exact = new c(4096 * 64);
        assertEquals(1, exact.c());
        assertEquals(4096, exact.a(0).length);
    }
}
