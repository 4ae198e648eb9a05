package com.dalvitro.iruvc.utils;

import android.graphics.Point;

/**
 * A line on the temperature frame, in pixels, as LibIRTemp.getTemperatureOfLine takes it.
 */
public class Line {
    public Point start;
    public Point end;

    /** A line without endpoints (the temperature views' "no line here"). */
    public Line() {
    }

    public Line(Point start, Point end) {
        this.start = start;
        this.end = end;
    }
}
