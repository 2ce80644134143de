/*
 * Immutable pair of a drawable resource id and a caption for one tile, set in the constructor and
 * then only read.
 */
package com.belronia.worldinfo;

/**
 * One rank tile: its icon and its caption.
 */
public class RanksRecyclerViewItemModel {

    private int drawableId;
    private String name;

    public RanksRecyclerViewItemModel(int drawableId, String name) {
        this.drawableId = drawableId;
        this.name = name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getName() {
        return name;
    }
}
