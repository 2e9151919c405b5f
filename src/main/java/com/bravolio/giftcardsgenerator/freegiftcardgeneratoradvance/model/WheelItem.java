package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.model;

/**
 * One slice of the lucky wheel: its label and its fill colour. color starts at 0 and name at null.
 */
public class WheelItem {
    public String name;
    /**
     * Read as a colour int, so until it is set it is 0, which is fully transparent.
     */
    public int color;
}
