package unnamed;

public interface MetadataEntry {
}
