package unnamed;

public interface ResultCallback3 {
    void onDispatch(FormatInfo format, zv0 extractorOutput, oa4 trackIdGenerator);

    void onResult(n13 parsableByteArray);
}
