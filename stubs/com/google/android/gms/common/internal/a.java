package com.google.android.gms.common.internal;

import java.util.Set;

import unnamed.rp4;

/**
 * Stand-in for Google Play services' base service client (under its shrunk name). Sign-in and the
 * other Play services are not rebuilt: asking for the remote service reaches nothing, so no
 * connection and no signed-in account ever follow.
 */
public abstract class a {
    /** Holds the connection-failed listener. */
    public rp4 o;
    /** The scopes asked for. */
    public Set w;

    public void l(Object accountAccessor, Set scopes) {
    }
}
