package com.startapp.a.a.c;

import java.io.Serializable;
import java.io.Writer;

/**
 * A {@link Writer} that collects everything written to it in a {@link StringBuilder}.
 */
public class e extends Writer implements Serializable {

	private static final long serialVersionUID = -8956169446715407818L;

	/**
	 * The internal builder.
	 */
	private final StringBuilder b;

	/**
	 * Constructs a new {@link e} with a default capacity.
	 */
	public e() {
		this.b = new StringBuilder();
	}

	/**
	 * Constructs a new {@link e} with the specified capacity.
	 *
	 * @param capacity the initial capacity of the underlying {@link StringBuilder}
	 */
	public e(final int capacity) {
		this.b = new StringBuilder(capacity);
	}

	/**
	 * Appends a single character to this Writer.
	 *
	 * @param value The character to append
	 * @return This writer instance
	 * @see java.io.Writer#append(char)
	 */
	@Override
	public Writer append(final char value) {
		// No method takes the Writer lock, and StringBuilder is unsynchronized, so two threads
		// must not write to one instance at once.
		b.append(value);
		return this;
	}

	/**
	 * Appends a character sequence to this Writer.
	 *
	 * @param value The character sequence to append
	 * @return This writer instance
	 * @see java.io.Writer#append(java.lang.CharSequence)
	 */
	@Override
	public Writer append(final CharSequence value) {
		b.append(value);
		return this;
	}

	/**
	 * Appends a portion of a character sequence to the {@link StringBuilder}.
	 *
	 * @param value The character sequence to append
	 * @param start The index of the first character
	 * @param end   The index of the last character + 1
	 * @return This writer instance
	 * @see java.io.Writer#append(java.lang.CharSequence, int, int)
	 */
	@Override
	public Writer append(final CharSequence value, final int start, final int end) {
		b.append(value, start, end);
		return this;
	}

	/**
	 * <p>Closing this writer has no effect.</p>
	 *
	 * @see java.io.Writer#close()
	 */
	@Override
	public void close() {
		// no need to close a string writer
	}

	/**
	 * <p>Flushing this writer has no effect.</p>
	 *
	 * @see java.io.Writer#flush()
	 */
	@Override
	public void flush() {
		// no need to flush a string writer
	}

	/**
	 * Returns the text written so far.
	 *
	 * @return The contents of the underlying builder
	 */
	@Override
	public String toString() {
		return b.toString();
	}

	/**
	 * Writes a string to the {@link StringBuilder}.
	 *
	 * @param value The value to write
	 * @see java.io.Writer#write(java.lang.String)
	 */
	@Override
	public void write(final String value) {
		// A null string is skipped, while append(CharSequence) hands null to StringBuilder, which
		// appends "null".
		if (value != null) {
			b.append(value);
		}
	}

	/**
	 * Writes a portion of a character array to the {@link StringBuilder}.
	 *
	 * @param value  The value to write
	 * @param offset The index of the first character
	 * @param length The number of characters to write
	 * @see java.io.Writer#write(char[], int, int)
	 */
	@Override
	public void write(final char[] value, final int offset, final int length) {
		if (value != null) {
			// StringBuilder throws IndexOutOfBoundsException when offset and length fall outside
			// the array. The inherited write(int), write(char[]) and write(String, int, int) all
			// route through here.
			b.append(value, offset, length);
		}
	}

}
