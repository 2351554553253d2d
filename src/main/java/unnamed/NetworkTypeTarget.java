package unnamed;

/** Is told the network type (a C.NETWORK_TYPE value) that the display info implies. */
public interface NetworkTypeTarget {
    void notifyNetworkType(int networkType);
}
