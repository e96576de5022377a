package com.lorvovel.cutter.ui.card.model;

/**
 * One cell of the card privilege grid.
 */
public class Discount {
}
