package unnamed;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Stand-in for the fluid simulation's GL solver. The first commit holds no shaders for it, so its
 * programs stay 0 and rebuild records the style, quality, sizes and level but builds no render
 * targets: velocity, dye, pressure, divergence and curl stay null, and the frame code
 * (FluidSimCommand opcode 1) then skips the simulation step and draws nothing. The passes below
 * bind their program and targets and draw the full-screen quad, as the frame code drives them.
 */
public class FluidSolver {
    public String style;
    public String quality;
    public int width;
    public int height;
    public int level;
    public SimulationSize gridSize = new SimulationSize(1, 1);
    public PingPong velocity;
    public PingPong dye;
    public PingPong pressure;
    public RenderTarget divergence;
    public RenderTarget curl;
    public RenderTarget curlTarget;
    /** The drift phase in seconds; it advances only while drift is on. */
    public float phase;
    public int splatProgram;
    public int advectProgram;
    public int diffuseProgram;
    public int curlProgram;
    public int vorticityProgram;
    public int divergenceProgram;
    public int pressureProgram;
    public int gradientProgram;
    public int dyeProgram;
    public int clearProgram;
    public final FloatBuffer quad;

    public FluidSolver() {
        FloatBuffer buffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(new float[] {-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F});
        buffer.position(0);
        this.quad = buffer;
    }

    /** Frees whatever programs exist; the stand-in holds no targets. */
    public void release() {
        for (int program : new int[] {splatProgram, advectProgram, diffuseProgram, curlProgram, vorticityProgram,
                divergenceProgram, pressureProgram, gradientProgram, dyeProgram, clearProgram}) {
            if (program != 0) {
                GLES20.glDeleteProgram(program);
            }
        }
        this.velocity = null;
        this.dye = null;
        this.pressure = null;
        this.divergence = null;
        this.curl = null;
        this.curlTarget = null;
    }

    public void applyStyle(String style) {
        this.style = style;
    }

    public void rebuild(String quality, int width, int height, int level) {
        this.quality = quality;
        this.width = width;
        this.height = height;
        this.level = level;
        this.gridSize = new SimulationSize(Math.max(1, width), Math.max(1, height));
        clear();
    }

    /** A still fluid: the drift phase starts again and existing targets are cleared. */
    public void clear() {
        this.phase = 0.0f;
        for (PingPong pair : new PingPong[] {velocity, dye, pressure}) {
            if (pair != null) {
                clearTarget(pair.read);
                clearTarget(pair.write);
            }
        }
    }

    public static void bindFramebuffer(int program, RenderTarget target) {
        GLES20.glBindFramebuffer(36160, target.framebuffer);
        GLES20.glViewport(0, 0, target.width, target.height);
        GLES20.glUseProgram(program);
    }

    public static void bindTexture(String name, int unit, int texture, int program) {
        GLES20.glActiveTexture(33984 + unit);
        GLES20.glBindTexture(3553, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, name), unit);
    }

    public static void setTexel(int program, String name, float x, float y) {
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, name), x, y);
    }

    public static void setFloat(int program, String name, float value) {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, name), value);
    }

    /** Every target's signed values are packed into colour channels (see RenderTarget). */
    public final void setEncoded(int program, String name, RenderTarget target) {
        setFloat(program, name, 1.0f);
    }

    public final void drawPass() {
        this.quad.position(0);
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(0, 2, 5126, false, 0, this.quad);
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(0);
    }

    public final void clearTarget(RenderTarget target) {
        if (target == null) {
            return;
        }
        GLES20.glBindFramebuffer(36160, target.framebuffer);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(16384);
    }

    /** Adds a splat of value (a, b, c, d) around (x, y) in 0..1 from read into write. */
    public final void injectSplat(RenderTarget read, RenderTarget write, float x, float y, float a, float b, float c, float d, float radius, boolean isDye) {
        bindFramebuffer(splatProgram, write);
        bindTexture("uTarget", 0, read.texture, splatProgram);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(splatProgram, "uPoint"), x, y);
        GLES20.glUniform4f(GLES20.glGetUniformLocation(splatProgram, "uValue"), a, b, c, d);
        setFloat(splatProgram, "uAspect", height > 0 ? (float) width / height : 1.0f);
        setFloat(splatProgram, "uRadius", radius);
        setFloat(splatProgram, "uIsDye", isDye ? 1.0f : 0.0f);
        drawPass();
    }

    /** Moves source along velocity into target over dt, fading it by decay and adding drift. */
    public final void advectVelocity(RenderTarget velocity, RenderTarget source, RenderTarget target, float dt, float decay, float drift) {
        bindFramebuffer(advectProgram, target);
        bindTexture("uVelocity", 0, velocity.texture, advectProgram);
        bindTexture("uSource", 1, source.texture, advectProgram);
        setTexel(advectProgram, "uTexelSize", 1.0f / gridSize.width, 1.0f / gridSize.height);
        setFloat(advectProgram, "uDt", dt);
        setFloat(advectProgram, "uDecay", decay);
        setFloat(advectProgram, "uDrift", drift);
        setFloat(advectProgram, "uPhase", phase);
        drawPass();
    }

    public final void computeCurl(int velocityTexture, RenderTarget target) {
        bindFramebuffer(curlProgram, target);
        bindTexture("uVelocity", 0, velocityTexture, curlProgram);
        setTexel(curlProgram, "uTexelSize", 1.0f / gridSize.width, 1.0f / gridSize.height);
        drawPass();
    }
}
