package unnamed;

/** A license page of the classified folder, named by its file name without ".html". */
public final class LicenseEntry {
    public final String fileName;

    public LicenseEntry(String fileName) {
        this.fileName = fileName;
    }
}
