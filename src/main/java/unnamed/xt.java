/*
 * Function0 that performs one GlRenderer lifecycle action, chosen by the byte given at
 * construction, and always returns Unit. Code 0 is a one-time full release that also quits the
 * render thread. Code 6 frees GL resources and zeroes sizes while keeping the thread. Codes 2 to 5
 * trigger renders, and any other code pauses and drops queued work. The GL program teardown is
 * repeated verbatim in codes 0 and 6.
 */
package unnamed;

import android.opengl.GLES20;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class xt implements Function0 {
    public final byte action;
    public final GlRenderer owner;

    public xt(GlRenderer glRenderer, byte b) {
        this.action = b;
        this.owner = glRenderer;
    }

    @Override
    public final Object invoke() {
        GlRenderer glRenderer = this.owner;
        // Codes outside 0 to 6, including negative bytes, fall through to the default pause
        // branch.
        switch (this.action) {
            case 0:
                // The released flag makes full teardown happen at most once, so a second code-0
                // call does nothing.
                if (!glRenderer.released) {
                    glRenderer.released = true;
                    // The pending frame callback is removed before the state is torn down, so no
                    // queued frame runs against freed resources.
                    glRenderer.handler.removeCallbacks(glRenderer.frameCallback);
                    glRenderer.scheduled = false;
                    glRenderer.outputTarget.release();
                    glRenderer.pendingJobs.clear();
                    glRenderer.pendingUpdates.clear();
                    ShaderProgram program = glRenderer.program;
                    if (program != null) {
                        int programId = program.programId;
                        // A programId of 0 means there is nothing to delete. Setting it back to 0
                        // afterwards keeps a later teardown from deleting the same id twice.
                        if (programId != 0) {
                            GLES20.glDeleteProgram(programId);
                            program.programId = 0;
                        }
                        program.positionHandle = 0;
                        program.texCoordHandle = 0;
                    }
                    glRenderer.program = null;
                    glRenderer.releaseTextures();
                    glRenderer.eglState = null;
                    // Quitting the thread comes last, so every release step above has already run.
                    // quitSafely still lets messages that are already due be delivered before the
                    // looper stops.
                    glRenderer.renderThread.quitSafely();
                }
                break;
            case 1:
                glRenderer.clearPending();
                break;
            // Restarts the animation and forces a render without touching paused. Code 3 does the
            // same and also clears paused.
            case 2:
                glRenderer.resetAnimation();
                glRenderer.requestRender(true);
                break;
            case 3:
                glRenderer.resetAnimation();
                glRenderer.paused = false;
                glRenderer.requestRender(true);
                break;
            case 4:
                // Resumes only a renderer that is neither released nor disabled in settings.
                // Otherwise the call does nothing.
                if (!glRenderer.released && glRenderer.settings.enabled) {
                    glRenderer.paused = false;
                    glRenderer.requestRender(true);
                }
                break;
            case 5:
                glRenderer.requestRender(true);
                break;
            // Unlike code 0, this leaves released, outputTarget and renderThread untouched, so
            // later codes 2 to 5 can still render. Surface and image sizes are zeroed along with
            // the GL program and textures.
            case 6: {
                glRenderer.handler.removeCallbacks(glRenderer.frameCallback);
                glRenderer.scheduled = false;
                glRenderer.paused = true;
                glRenderer.mode = AuroraMode.Idle;
                glRenderer.clearPending();
                ShaderProgram program = glRenderer.program;
                if (program != null) {
                    int programId = program.programId;
                    if (programId != 0) {
                        GLES20.glDeleteProgram(programId);
                        program.programId = 0;
                    }
                    program.positionHandle = 0;
                    program.texCoordHandle = 0;
                }
                glRenderer.program = null;
                glRenderer.releaseTextures();
                glRenderer.eglState = null;
                glRenderer.surfaceWidth = 0;
                glRenderer.surfaceHeight = 0;
                glRenderer.imageWidth = 0;
                glRenderer.imageHeight = 0;
                break;
            }
            // Pauses and discards queued jobs and updates, and releases the output target. The GL
            // program, textures and render thread are left in place.
            default:
                glRenderer.paused = true;
                glRenderer.handler.removeCallbacks(glRenderer.frameCallback);
                glRenderer.scheduled = false;
                glRenderer.pendingJobs.clear();
                glRenderer.pendingUpdates.clear();
                glRenderer.outputTarget.release();
                break;
        }
        return Unit.INSTANCE;
    }
}
