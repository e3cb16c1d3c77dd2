/*
 * Holds a point's index and its starting X and Y coordinates as public fields.
 */
package com.teltator.fastcharge.view;

class PointInfo {

    public int getIndex() {
        return index;
    }

    public int index;
    public float startX;
    public float startY;

}
