package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.model;

/**
 * Plain holder of three strings. Any field not set by a constructor or setter stays null.
 */
public class StringTriple {

    String first;
    String second;
    String third;

    public StringTriple() {
    }

    /**
     * Sets only the second and third values. first stays null until setFirst is called.
     */
    public StringTriple(String second, String third) {
        this.second = second;
        this.third = third;
    }

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

}
