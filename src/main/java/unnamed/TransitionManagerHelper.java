/*
 * Starts a delayed transition on a scene root. It marks the root as pending, pauses the
 * transitions already running on it, and captures start values on a clone. It then registers a
 * PreDrawSceneListener for both attach-state and pre-draw events. Running transitions are kept per
 * thread in an IndexedArrayMap held weakly by RUNNING_TRANSITIONS.
 */
package unnamed;

import androidx.transition.Transition;

import android.view.ViewGroup;

import com.emysti.edou.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

abstract public class TransitionManagerHelper {
	public static final AutoFadeTransition DEFAULT_TRANSITION = new AutoFadeTransition();

	// Per-thread map from scene roots to the transitions running on them.
	public static final ThreadLocal RUNNING_TRANSITIONS = new ThreadLocal();
	// Scene roots for which a delayed transition has been started.
	public static final ArrayList PENDING_SCENES = new ArrayList();

	public static void beginDelayedTransition(final ViewGroup sceneRoot, Transition transition) {
		// A root that is already pending, or not yet laid out, is skipped silently.
		if (!PENDING_SCENES.contains(sceneRoot) && sceneRoot.isLaidOut()) {
			PENDING_SCENES.add(sceneRoot);
			if (transition == null) {
				transition = DEFAULT_TRANSITION;
			}
			// Cloning keeps the shared default and the caller's transition free of the captured
			// values.
			final Transition transitionClone = transition.clone();
			final ArrayList runningForScene = (ArrayList) getRunningTransitions().get(sceneRoot);
			if (runningForScene != null && runningForScene.size() > 0) {
				final int length = runningForScene.size();
				for (int i = 0; i < length; ++i) {
					((Transition) runningForScene.get(i)).pause(sceneRoot);
				}
			}
			// The true flag captures start values, which are taken before the layout change
			// happens.
			transitionClone.captureValues(sceneRoot, true);
			// A root with no current-scene tag gets the listener. A root that already has one
			// reaches the scene-already-set error below.
			if (sceneRoot.getTag(R.id.transition_current_scene) == null) {
				sceneRoot.setTag(R.id.transition_current_scene, (Object) null);

				final PreDrawSceneListener preDrawSceneListener = new PreDrawSceneListener();
				preDrawSceneListener.transition = transitionClone;
				preDrawSceneListener.sceneRoot = sceneRoot;
				sceneRoot.addOnAttachStateChangeListener(preDrawSceneListener);
				sceneRoot.getViewTreeObserver().addOnPreDrawListener(preDrawSceneListener);
				return;
			}
			Failures.throwSceneAlreadySet();
		}
	}

	public static IndexedArrayMap getRunningTransitions() {
		ThreadLocal runningTransitions = RUNNING_TRANSITIONS;
		Reference reference = (WeakReference) runningTransitions.get();
		IndexedArrayMap transitions;
		if (reference != null) {
			transitions = (IndexedArrayMap) reference.get();
			if (transitions != null) {
				return transitions;
			}
		}

		transitions = new IndexedArrayMap(0);
		// The map is held only weakly, so it can be garbage collected. The next call then finds
		// the reference cleared and starts a new empty map.
		runningTransitions.set(new WeakReference<>(transitions));
		return transitions;
	}
}
