package com.google.android.material.shape;

import com.google.android.material.shape.CornerTreatment;

/**
 * Corner treatment that draws a quarter-circle arc of radius size * scale, with its shadow.
 */
public final class RoundedCornerTreatment extends CornerTreatment {
    // Read by ShapeAppearanceModel for the corner size of old callers; -1 means none was given.
    float radius = -1;

    public RoundedCornerTreatment() {
    }

    @Override // CornerTreatment
    public final void getCornerPath(ShapePath shapePath, float angle, float scale, float size) {
        shapePath.reset(0.0f, size * scale, 180.0f, 90.0f);
        // The arc's bounding box is a square twice the radius wide; for size 8 and scale 0.5 it
        // spans 0..8 with radius 4.
        float diameter = size * 2.0f * scale;
        // Adds the arc with its shadow, and leaves the path and its shadow angle at the arc's end.
        shapePath.addArc(0.0f, 0.0f, diameter, diameter, 180.0f, 90.0f);
    }

    public RoundedCornerTreatment(int i) {
    }
}
