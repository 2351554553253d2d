/*
 * Holds the GL state for drawing a luminous blob effect: two shader programs, a direct buffer with
 * a full-screen quad, an offscreen texture-backed framebuffer, and size, blur radius and colour
 * settings. createProgram pairs a fixed vertex shader, which maps the quad to UVs in 0..1, with a
 * fragment shader supplied by the caller. resize does nothing while programA is 0; otherwise it
 * records the new size, recomputes the blur radius only on a large enough change, and then
 * allocates the offscreen target at renderScale. releaseTargets deletes the target and programs
 * and zeroes their handles. Every method that issues GLES20 calls must run on the thread that owns
 * the current GL context.
 */
package unnamed;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import kotlin.text.CharsKt;

public final class LuminousBlobRenderer {
    // Full-screen quad as a triangle strip in clip space
    public static final float[] QUAD_VERTICES = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};

    /**
     * 0 means no program. resize returns early while this is 0, and releaseTargets deletes only
     * non-zero handles.
     */
    public int programA;
    public int programB;
    public int height;
    public int width;
    /**
     * A direct buffer in native byte order, as client-side vertex arrays passed to
     * glVertexAttribPointer require.
     */
    public final FloatBuffer vertexBuffer;
    /**
     * Null until allocateTarget succeeds, and null again after releaseTargets.
     */
    public RenderTarget renderTarget = null;
    public ColorSet colorTheme = ColorSet.DEFAULT;
    /**
     * Any value of 0 or below makes resize recompute the radius.
     */
    public float blurRadius = 0.0f;
    public float intensity = 0.0f;
    public float spread = 0.0f;
    public float offsetX = 0.5f;
    public float offsetY = 0.5f;
    public boolean animated = false;

    public LuminousBlobRenderer() {
        // 32 bytes = 8 floats × 4 bytes, which are the four x,y vertex pairs of QUAD_VERTICES.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(32);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
        floatBuffer.put(QUAD_VERTICES);
        // put leaves the position at the end of the buffer, so it is rewound for GL to read from
        // the first vertex.
        floatBuffer.position(0);
        this.vertexBuffer = floatBuffer;
    }

    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        // trimIndent drops the blank first line and the common indent, so #version becomes the
        // first line, as GLSL ES 3.00 requires.
        GLES20.glShaderSource(shader, StringIndentUtils.trimIndent(source));
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        // 35713 = GL_COMPILE_STATUS
        GLES20.glGetShaderiv(shader, 35713, status, 0);
        // A non-zero status means success. On failure the log is read before the shader is
        // deleted, because deleting it discards that log.
        if (status[0] != 0) {
            return shader;
        }
        String infoLog = GLES20.glGetShaderInfoLog(shader);
        GLES20.glDeleteShader(shader);
        ErrorReporter.fail("Luminous blob shader compile failed: " + infoLog);
        return 0;
    }

    public static int createProgram(String fragmentSource) {
        // 35633 = GL_VERTEX_SHADER, 35632 = GL_FRAGMENT_SHADER
        int vertexShader = compileShader(35633, "\n            #version 300 es\n            precision highp float;\n            layout(location = 0) in vec2 aPosition;\n            out vec2 vUv;\n            void main() {\n                vUv = aPosition * 0.5 + 0.5;\n                gl_Position = vec4(aPosition, 0.0, 1.0);\n            }\n        ");
        int fragmentShader = compileShader(35632, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        // Binding aPosition to index 0 before linking matches layout(location = 0) in the vertex
        // shader and the attribute index that drawQuad enables.
        GLES20.glBindAttribLocation(program, 0, "aPosition");
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        // 35714 = GL_LINK_STATUS
        GLES20.glGetProgramiv(program, 35714, status, 0);
        // Attached shaders are only flagged for deletion and are freed along with the program, so
        // both are released on success and on failure alike.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        if (status[0] != 0) {
            return program;
        }
        String infoLog = GLES20.glGetProgramInfoLog(program);
        GLES20.glDeleteProgram(program);
        ErrorReporter.fail("Luminous blob shader program link failed: " + infoLog);
        return 0;
    }

    public static void setUniformFloat(int program, String name, float value) {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, name), value);
    }

    public final void beginDraw() {
        // Render to the default framebuffer
        GLES20.glBindFramebuffer(36160, 0);
        int currentWidth = this.width;
        // The viewport is left unchanged while either dimension is 0 or below, for example before
        // the first resize.
        if (currentWidth > 0) {
            int currentHeight = this.height;
            if (currentHeight > 0) {
                GLES20.glViewport(0, 0, currentWidth, currentHeight);
            }
        }
        // The clear colour has alpha 0, so the cleared frame is fully transparent.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(16384);
    }

    public final void applyStyle(LuminousBlobSettings blobStyle) {
        ColorSet colorSet;
        String kind = blobStyle.colorMode;
        // Only the "fixed" and "theme" modes build colours from blobStyle.color; any other mode
        // falls back to ColorSet.DEFAULT. A null colorMode throws on equals.
        if (kind.equals("fixed") || kind.equals("theme")) {
            colorSet = ColorSets.fromColor(blobStyle.color);
        } else {
            colorSet = ColorSet.DEFAULT;
        }
        this.colorTheme = colorSet;
    }

    public final void drawQuad() {
        FloatBuffer floatBuffer = this.vertexBuffer;
        // Rewound on every call so the pointer always starts at vertex 0, even if the buffer
        // position was moved since the last draw.
        floatBuffer.position(0);
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(0, 2, 5126, false, 0, (Buffer) floatBuffer);
        // Four vertices form the two triangles of the strip that covers clip space from -1 to 1.
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(0);
    }

    public final void releaseTargets() {
        RenderTarget renderTarget = this.renderTarget;
        if (renderTarget != null) {
            int[] textures = new int[1];
            textures[0] = renderTarget.texture;
            GLES20.glDeleteTextures(1, textures, 0);
            GLES20.glDeleteFramebuffers(1, new int[]{renderTarget.framebuffer}, 0);
        }
        // Clearing the radius makes the next resize recompute it.
        this.renderTarget = null;
        this.blurRadius = 0.0f;
        // Only non-zero handles are deleted. Both are then zeroed, which makes resize return early
        // until programs are created again.
        int[] programs = {this.programA, this.programB};
        ArrayList list = new ArrayList<>();
        for (int index = 0; index < 2; index++) {
            int program = programs[index];
            if (program != 0) {
                list.add(Integer.valueOf(program));
            }
        }
        int[] existingPrograms = CollectionUtils.toIntArray(list);
        for (int program : existingPrograms) {
            GLES20.glDeleteProgram(program);
        }
        this.programA = 0;
        this.programB = 0;
    }

    public final void resize(int newWidth, int newHeight, LuminousBlobStepParams params) {
        if (this.programA == 0) {
            return;
        }
        int oldWidth = this.width;
        int oldHeight = this.height;
        this.width = newWidth;
        this.height = newHeight;
        float radius = this.blurRadius;
        // Recompute only on first use, an orientation flip or a noticeable width change
        if (radius <= 0.0f || oldWidth <= 0 || oldHeight <= 0 || newWidth <= 0 || newHeight <= 0 || (oldWidth >= oldHeight) != (newWidth >= newHeight) || Math.abs(newWidth - oldWidth) >= Math.max(12, RoundingUtils.roundToInt(oldWidth * 0.08f))) {
            if (newWidth > 0 && newHeight > 0) {
                float shortSide = Math.min(newWidth, newHeight);
                // For 1080×720, shortSide is 720: 0.34×720 = 244.8 and 720×0.5×0.94/1.73 ≈ 195.6,
                // so the radius is about 195.6. Since 0.47/1.73 ≈ 0.272 is below 0.34, the second
                // term decides for any positive size.
                radius = Math.min(0.34f * shortSide, shortSide * 0.5f * 0.94f / 1.73f);
                if (radius < 1.0f) {
                    radius = 1.0f;
                }
            } else {
                // 0 makes the next resize recompute the radius again.
                radius = 0.0f;
            }
        }
        this.blurRadius = radius;
        // Called even when the radius is kept; allocateTarget skips the work itself when the size
        // is unchanged.
        allocateTarget(params.renderScale);
    }

    public final void allocateTarget(float scale) {
        // Each side is scaled and then raised to at least 16 px. Width 1080 at scale 0.25 gives
        // 270, while width 40 at that scale gives 10, which becomes 16.
        int targetWidth = RoundingUtils.roundToInt(this.width * scale);
        if (targetWidth < 16) {
            targetWidth = 16;
        }
        int scaledHeight = RoundingUtils.roundToInt(this.height * scale);
        int targetHeight = scaledHeight >= 16 ? scaledHeight : 16;
        RenderTarget renderTarget = this.renderTarget;
        // An existing target of matching size is reused. Otherwise its GL objects are deleted
        // before the new ones are created.
        if (renderTarget == null || renderTarget.width != targetWidth || renderTarget.height != targetHeight) {
            if (renderTarget != null) {
                int[] oldTextures = new int[1];
                oldTextures[0] = renderTarget.texture;
                GLES20.glDeleteTextures(1, oldTextures, 0);
                GLES20.glDeleteFramebuffers(1, new int[]{renderTarget.framebuffer}, 0);
            }
            int[] textures = new int[1];
            int[] framebuffers = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(3553, textures[0]);
            // Linear filtering, clamp to edge
            GLES20.glTexParameteri(3553, 10241, 9729);
            GLES20.glTexParameteri(3553, 10240, 9729);
            GLES20.glTexParameteri(3553, 10242, 33071);
            GLES20.glTexParameteri(3553, 10243, 33071);
            // The null data pointer allocates storage of the target size without uploading any
            // pixels.
            GLES20.glTexImage2D(3553, 0, 32856, targetWidth, targetHeight, 0, 6408, 5121, null);
            GLES20.glGenFramebuffers(1, framebuffers, 0);
            // The new framebuffer stays bound after this method returns; beginDraw rebinds the
            // default one.
            GLES20.glBindFramebuffer(36160, framebuffers[0]);
            GLES20.glFramebufferTexture2D(36160, 36064, 3553, textures[0], 0);
            int framebufferStatus = GLES20.glCheckFramebufferStatus(36160);
            // 36053 = GL_FRAMEBUFFER_COMPLETE
            if (framebufferStatus == 36053) {
                this.renderTarget = new RenderTarget(textures[0], framebuffers[0], targetWidth, targetHeight);
            } else {
                // Both new objects are deleted, and the status is thrown formatted in base 16.
                GLES20.glDeleteTextures(1, new int[]{textures[0]}, 0);
                GLES20.glDeleteFramebuffers(1, new int[]{framebuffers[0]}, 0);
                CharsKt.checkRadix(16);
                String string = Integer.toString(framebufferStatus, 16);
                throw new IllegalStateException(("Luminous blob framebuffer incomplete: 0x" + string).toString());
            }
        }
    }
}
