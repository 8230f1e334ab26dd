/*
 * Builds the Material Shapes set and a few named corner shapes once, in a static block. An int
 * argument to RoundedCornerShape is a percentage of the shape's size, so 50 gives fully rounded
 * ends and 0 gives square corners. The 24 and 4 go through ThemeValuesKt.roundedCornerShape
 * instead.
 */
package ui.theme;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.Shapes;

public abstract class AppShapes {
    public static final Shapes shapes;
    public static final RoundedCornerShape pillShape;
    public static final RoundedCornerShape smallRoundedShape;
    public static final RoundedCornerShape secondPillShape;
    public static final RoundedCornerShape secondSmallRoundedShape;
    public static final RoundedCornerShape rectangleShape;
    public static final Shapes materialShapes;
    public static final RoundedCornerShape squareShape;

    static {
        float smallCorner = 4;
        // Material's Shapes takes small, medium and large in that order. Small is therefore the 50
        // percent shape, medium the 24 shape and large the 4 shape.
        shapes = new Shapes(RoundedCornerShapeKt.RoundedCornerShape(50),
                ThemeValuesKt.roundedCornerShape(24),
                ThemeValuesKt.roundedCornerShape(smallCorner));
        // pillShape and secondPillShape come from separate calls, so neither is the same object as
        // shapes.small, even though all three use 50 percent.
        pillShape = RoundedCornerShapeKt.RoundedCornerShape(50);
        smallRoundedShape = ThemeValuesKt.roundedCornerShape(smallCorner);
        secondPillShape = RoundedCornerShapeKt.RoundedCornerShape(50);
        secondSmallRoundedShape = ThemeValuesKt.roundedCornerShape(smallCorner);
        rectangleShape = RoundedCornerShapeKt.RoundedCornerShape(0);
        // materialShapes and shapes are one object, and squareShape and rectangleShape are one
        // object.
        materialShapes = shapes;
        squareShape = rectangleShape;
    }

    public static final RoundedCornerShape getSecondPillShape() {
        return secondPillShape;
    }

    public static final RoundedCornerShape getPillShape() {
        return pillShape;
    }

    public static final RoundedCornerShape getSmallRoundedShape() {
        return smallRoundedShape;
    }

    public static final Shapes getShapes() {
        return shapes;
    }

    public static final RoundedCornerShape getRectangleShape() {
        return rectangleShape;
    }
}
