package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.model;

/**
 * Mutable pair with public fields. count starts at 0 and name at null.
 */
public class NamedCount {
    public String name;
    public int count;
}
