package unnamed;

/**
 * Lists five paint effect kinds as enum constants, ordinals in declaration order.
 */
public enum PaintEffect {

    AerosolGaussian,

    NoisyPaintSplat,

    DirectionalGraffiti,

    ViscousLiquid,

    PetalPrimitive
}
