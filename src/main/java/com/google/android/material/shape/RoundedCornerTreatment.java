package com.google.android.material.shape;

import kotlin.ExceptionsKt;

/**
 * Corner treatment that draws a quarter-circle arc of radius size * scale and records a matching
 * shadow operation.
 */
public final class RoundedCornerTreatment extends ExceptionsKt {
    public RoundedCornerTreatment() {
    }

    @Override // kotlin.ExceptionsKt
    public final void getCornerPath(ShapePath shapePath, float scale, float size) {
        shapePath.reset(size * scale, 180.0f, 90.0f);
        // The arc's bounding box is a square twice the radius wide; for size 8 and scale 0.5 it
        // spans 0..8 with radius 4.
        float diameter = size * 2.0f * scale;
        ShapePath.PathArcOperation pathArcOperation = new ShapePath.PathArcOperation(0.0f, 0.0f, diameter, diameter);
        pathArcOperation.startAngle = 180.0f;
        pathArcOperation.sweepAngle = 90.0f;
        shapePath.operations.add(pathArcOperation);
        ShapePath.ArcShadowOperation arcShadowOperation = new ShapePath.ArcShadowOperation(pathArcOperation);
        // The connecting shadow must be added before the arc's own shadow so the shadows join in
        // path order.
        shapePath.addConnectingShadowIfNecessary(180.0f);
        shapePath.shadowCompatOperations.add(arcShadowOperation);
        // Later edges connect their shadow from the direction the arc ends at.
        shapePath.currentShadowAngle = 270.0f;
        float endAngle = 180.0f + 90.0f;
        float center = (0.0f + diameter) * 0.5f;
        float radius = (diameter - 0.0f) / 2.0f;
        // At 270 degrees cos is about 0 and sin is -1, so the end lands near (radius, 0), the top
        // middle of the arc box.
        shapePath.endX = (((float) Math.cos(Math.toRadians(endAngle))) * radius) + center;
        shapePath.endY = (radius * ((float) Math.sin(Math.toRadians(endAngle)))) + center;
    }

    public RoundedCornerTreatment(int i) {
    }
}
