/*
 * Plain holder for one card row: a title, a description and an int type that GiftCardAdapter maps
 * to an icon for codes 1 through 14.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.model;

public class GiftCard {

    String title;
    String description;
    /**
     * Defaults to 0 when it is not set, including after the two-argument constructor, and 0
     * matches none of GiftCardAdapter's icon branches.
     */
    int type;

    public GiftCard() {
    }

    public GiftCard(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
