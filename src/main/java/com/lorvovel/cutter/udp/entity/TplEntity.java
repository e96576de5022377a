/*
 * Holds up to ten TextEntity values in fixed slots key_1 through key_10, each with its own getter
 * and setter. There is no list or index, so code fills and reads slots by name, and unset slots
 * stay null.
 */
package com.lorvovel.cutter.udp.entity;

public class TplEntity {
    /**
     * The slots are independent, so skipping one leaves a null gap. An eleventh value would need a
     * new field and accessor pair, since nothing here iterates over the slots.
     */
    private TextEntity key_1;
    private TextEntity key_2;
    private TextEntity key_3;
    private TextEntity key_4;
    private TextEntity key_5;
    private TextEntity key_6;
    private TextEntity key_7;
    private TextEntity key_8;
    private TextEntity key_9;
    private TextEntity key_10;

    public TextEntity getKey_1() {
        return key_1;
    }

    public void setKey_1(TextEntity key_1) {
        this.key_1 = key_1;
    }

    public TextEntity getKey_2() {
        return key_2;
    }

    public void setKey_2(TextEntity key_2) {
        this.key_2 = key_2;
    }

    public TextEntity getKey_3() {
        return key_3;
    }

    public void setKey_3(TextEntity key_3) {
        this.key_3 = key_3;
    }

    public TextEntity getKey_4() {
        return key_4;
    }

    public void setKey_4(TextEntity key_4) {
        this.key_4 = key_4;
    }

    public TextEntity getKey_5() {
        return key_5;
    }

    public void setKey_5(TextEntity key_5) {
        this.key_5 = key_5;
    }

    public TextEntity getKey_6() {
        return key_6;
    }

    public void setKey_6(TextEntity key_6) {
        this.key_6 = key_6;
    }

    public TextEntity getKey_7() {
        return key_7;
    }

    public void setKey_7(TextEntity key_7) {
        this.key_7 = key_7;
    }

    public TextEntity getKey_8() {
        return key_8;
    }

    public void setKey_8(TextEntity key_8) {
        this.key_8 = key_8;
    }

    public TextEntity getKey_9() {
        return key_9;
    }

    public void setKey_9(TextEntity key_9) {
        this.key_9 = key_9;
    }

    public TextEntity getKey_10() {
        return key_10;
    }

    public void setKey_10(TextEntity key_10) {
        this.key_10 = key_10;
    }
}
