/*
 * Holds a 25-byte certificate, compares and hashes instances by content, and answers binder
 * transactions about it. The constructor checks the length and caches Arrays.hashCode of the given
 * bytes; subclasses supply the bytes again through getCertBytes. equals compares the cached hashes
 * first and fetches and compares the arrays only when those match. Transaction code 1 replies with
 * an hx2 binder built around getCertBytes, code 2 replies with the cached hash, and any other code
 * returns false.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertDataStub extends gk1 implements IInterface {
    public final int certHash;

    public CertDataStub(byte[] certBytes) {
        super("com.google.android.gms.common.internal.ICertData", (byte) 3);
        // Any length other than 25 stops construction with an exception, so every instance was
        // built from exactly 25 bytes.
        if (certBytes.length != 25) {
            CheckUtils.fail();
            throw null;
        }
        // The hash comes from the constructor argument once; hashCode and the transaction replies
        // reuse it and never rehash getCertBytes.
        this.certHash = Arrays.hashCode(certBytes);
    }

    public static byte[] toLatin1Bytes(String input) {
        try {
            // ISO-8859-1 turns each char into one byte; Java requires every platform to support
            // this charset, so the AssertionError path is not expected to run.
            return input.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getCertBytes();

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof CertDataStub)) {
            try {
                // keeps the RemoteException handler compilable
                if (false) {
                    throw (RemoteException) null;
                }
                CertDataStub stub = (CertDataStub) obj;
                // Unequal hashes return false at once, so the byte arrays are fetched only for
                // likely matches.
                if (stub.certHash == this.certHash) {
                    byte[] certBytes = stub.getCertBytes();

                    byte[] wrapByte = (byte[]) new hx2(certBytes).e;
                    return Arrays.equals(getCertBytes(), wrapByte);
                }
                return false;
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.certHash;
    }

    @Override
    public final boolean i(int code, Parcel source, Parcel dest) {
        // Both handled codes write writeNoException before the payload and return true; false
        // reports an unhandled code.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            dest.writeNoException();
            dest.writeInt(this.certHash);
            return true;
        } else {
            hx2 wrapper = new hx2(getCertBytes());
            dest.writeNoException();
            dest.writeStrongBinder(wrapper);
            return true;
        }
    }
}
