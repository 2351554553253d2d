package unnamed;

/**
 * Stand-in for Google Play services' API key: the key a client request is registered under in
 * ApiManager.clients (sign-in is not rebuilt).
 */
public final class ClientKey {
}
