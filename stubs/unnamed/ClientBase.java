package unnamed;

/**
 * Stand-in for a Play services API client (sign-in/analytics services are not rebuilt): the
 * client a remote call runs on.
 */
public abstract class ClientBase {
}
