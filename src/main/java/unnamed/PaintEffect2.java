/*
 * Lists the five paint effect styles, from spray to flower petals.
 */
package unnamed;

public enum PaintEffect2 {
    Spray,
    PaintSplash,
    Graffiti,
    LiquidPaint,
    FlowerPetals
}
