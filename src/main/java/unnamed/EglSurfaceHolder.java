package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * The EGL display, context and surface that a keyboard image effect renderer draws on. It is made
 * on the render thread for a view's SurfaceTexture and left current there; the renderer tears it
 * down field by field and resets the fields to the EGL "no" values.
 */
public class EglSurfaceHolder {
    public EGLDisplay display;
    public EGLContext context;
    public EGLSurface surface;
    /** The window surface over the texture; released when the renderer lets go of EGL. */
    public final Surface outputSurface;

    /**
     * renderableType is the EGL_RENDERABLE_TYPE bit the config must support (4 is
     * EGL_OPENGL_ES2_BIT).
     */
    public EglSurfaceHolder(SurfaceTexture texture, byte renderableType) {
        this.outputSurface = new Surface(texture);
        EGLDisplay eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new IllegalStateException(eglError("eglGetDisplay failed: 0x"));
        }
        int[] version = new int[2];
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw new IllegalStateException(eglError("eglInitialize failed: 0x"));
        }
        int[] configAttributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, renderableType,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] configCount = new int[1];
        if (!EGL14.eglChooseConfig(eglDisplay, configAttributes, 0, configs, 0, 1, configCount, 0) || configCount[0] <= 0) {
            throw new IllegalStateException(eglError("eglChooseConfig failed: 0x"));
        }
        EGLContext eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[] {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        if (eglContext == null || eglContext == EGL14.EGL_NO_CONTEXT) {
            throw new IllegalStateException(eglError("eglCreateContext failed: 0x"));
        }
        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], this.outputSurface, new int[] {EGL14.EGL_NONE}, 0);
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            String message = eglError("eglCreateWindowSurface failed: 0x");
            releaseAfterFailure(eglDisplay, eglContext, null);
            throw new IllegalStateException(message);
        }
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            String message = eglError("eglMakeCurrent failed: 0x");
            releaseAfterFailure(eglDisplay, eglContext, eglSurface);
            throw new IllegalStateException(message);
        }
        this.display = eglDisplay;
        this.context = eglContext;
        this.surface = eglSurface;
    }

    private void releaseAfterFailure(EGLDisplay eglDisplay, EGLContext eglContext, EGLSurface eglSurface) {
        if (eglSurface != null) {
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
        }
        EGL14.eglDestroyContext(eglDisplay, eglContext);
        EGL14.eglTerminate(eglDisplay);
        outputSurface.release();
    }

    private static String eglError(String prefix) {
        return prefix + Integer.toHexString(EGL14.eglGetError());
    }
}
