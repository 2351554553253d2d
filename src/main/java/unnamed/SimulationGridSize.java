/*
 * Immutable width and height pair with value equality; toString labels it as a fluid simulation
 * grid.
 */
package unnamed;

public final class SimulationGridSize {
	public final int width;
	public final int height;

	public SimulationGridSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof SimulationGridSize)) {
			return false;
		}
		return this.width == ((SimulationGridSize) other).width && this.height == ((SimulationGridSize) other).height;
	}

	@Override
	public final int hashCode() {
		// Integer.hashCode returns the int itself, so the hash is width * 31 + height; for
		// example, 2 by 3 gives 65.
		return Integer.hashCode(this.width) * 31 + Integer.hashCode(this.height);
	}

	@Override
	public final String toString() {
		return HashCombiner.formatIntPair(this.width, this.height, "FluidSimulationGrid(width=", ", height=", ")");
	}
}
