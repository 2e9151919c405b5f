/*
 * Expects e to keep written and appended text in order, dropping a null write but adding "null"
 * for a null append.
 */
package com.startapp.a.a.c;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringWriterTest {

    @Test
    public void collectsWrittenAndAppendedTextSkippingNullWrites() throws Exception {
        e writer = new e();
        writer.write("ab");
        writer.write((String) null);
        // Offset 1, length 2 writes "cd"; append("-hij-", 1, 4) adds "hij", end excluded.
        writer.write(new char[] {'x', 'c', 'd', 'y'}, 1, 2);
        writer.append('e').append("fg").append("-hij-", 1, 4);
        writer.append((CharSequence) null);
        assertEquals("abcdefghijnull", writer.toString());
    }
}
