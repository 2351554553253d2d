/*
 * Looks up Throwable's addSuppressed and getSuppressed methods by reflection once, in the static
 * initialiser, and keeps only the addSuppressed Method in a shared static field, which is null if
 * none is found.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressedExceptionSupport {
	public static final Method addSuppressedMethod;

	static {
		addSuppressedMethod = SuppressedExceptionSupport.findAddSuppressed();
		// looked up only; the result is not kept
		SuppressedExceptionSupport.findGetSuppressed();
	}

	private static Method findAddSuppressed() {
		for (Method method : Throwable.class.getMethods()) {
			if (!RuntimeChecks.areEqual(method.getName(), "addSuppressed")) {
				continue;
			}
			Class[] parameterTypes = method.getParameterTypes();
			// A method with any other parameter count yields null here, which does not match
			// Throwable.class, so only the one-argument overload is accepted.
			Object singleParameterType = parameterTypes.length == 1 ? parameterTypes[0] : null;
			if (!RuntimeChecks.areEqual(((Class) singleParameterType), Throwable.class)) {
				continue;
			}
			return ((Method) method);
		}
		return null;
	}

	private static Method findGetSuppressed() {
		for (Method method : Throwable.class.getMethods()) {
			if (!RuntimeChecks.areEqual(method.getName(), "getSuppressed")) {
				continue;
			}
			return ((Method) method);
		}
		return null;
	}
}
