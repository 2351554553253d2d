package unnamed;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Stand-in for the liquid ripple height-field simulation. The frame code (ClickListenerAdapter
 * kind 21) drives it through these members. The GLSL sources of its impulse, step and display
 * programs are not in the first commit, so rebuild records the sizes but builds no programs or
 * textures: textures stays null, and frames then draw nothing and only keep the timing.
 */
public final class RippleSimulation {
    public int impulseProgram;
    public int stepProgram;
    public int displayProgram;
    public RippleTextures textures;
    public SimulationSize simulationSize = new SimulationSize(1, 1);
    public int viewWidth;
    public int viewHeight;
    public float energy;
    public float time;
    public float accumulator;
    public final FloatBuffer quad;

    public RippleSimulation() {
        FloatBuffer buffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(new float[] {-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F});
        buffer.position(0);
        this.quad = buffer;
    }

    /** Draws into the target's framebuffer over its whole field with the given program. */
    public static void bindTarget(int program, RippleTarget target) {
        GLES20.glBindFramebuffer(36160, target.framebuffer);
        GLES20.glUseProgram(program);
    }

    /** Binds the texture to the unit and points the named sampler of the program at it. */
    public static void bindTexture(String name, int unit, int texture, int program) {
        GLES20.glActiveTexture(33984 + unit);
        GLES20.glBindTexture(3553, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, name), unit);
    }

    public static void setFloat(int program, String name, float value) {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, name), value);
    }

    /** Tells the program whether the target's heights are packed into color channels. */
    public final void setEncoded(int program, String name, RippleTarget target) {
        setFloat(program, name, target.encoded ? 1.0F : 0.0F);
    }

    public final void drawQuad() {
        this.quad.position(0);
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(0, 2, 5126, false, 0, this.quad);
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(0);
    }

    /** A still field: no energy, no time and no pending steps. */
    public final void reset() {
        this.energy = 0.0F;
        this.time = 0.0F;
        this.accumulator = 0.0F;
    }

    /**
     * Keeps the view size and the field size for the quality and level: a quarter of the view on
     * each side for "high", less for "balanced" and lower levels, more for "ultra" and "extreme".
     */
    public final void rebuild(String quality, int width, int height, int level) {
        this.viewWidth = width;
        this.viewHeight = height;
        float divisor;
        switch (quality == null ? "high" : quality) {
            case "balanced":
                divisor = 5.0F;
                break;
            case "ultra":
                divisor = 3.0F;
                break;
            case "extreme":
                divisor = 2.0F;
                break;
            default:
                divisor = 4.0F;
                break;
        }
        divisor *= 1.0F - Math.max(-3, Math.min(0, level)) * 0.25F;
        this.simulationSize = new SimulationSize(Math.max(1, Math.round(width / divisor)), Math.max(1, Math.round(height / divisor)));
        reset();
    }

    /** Frees whatever programs and textures exist; the stand-in holds none. */
    public final void release() {
        for (int program : new int[] {impulseProgram, stepProgram, displayProgram}) {
            if (program != 0) {
                GLES20.glDeleteProgram(program);
            }
        }
        this.impulseProgram = 0;
        this.stepProgram = 0;
        this.displayProgram = 0;
        this.textures = null;
    }
}
