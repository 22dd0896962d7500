/*
 * Implements i4.c_2.apply as a switch on the type fixed at construction, with data as each
 * branch's context object. Type 0 ignores its input and returns data as a p. Type 1 stores its
 * input in ga3.f and passes it through. Type 2 maps a string to itself or to an encoded SHA256
 * digest of the package file. Type 3 delegates to k1_2.a. Any other type checks a yl0 status,
 * either returning it or logging and throwing.
 */
package app.ads;

import dramerex.ga3;
import dramerex.pg;
import dramerex.qm1;
import dramerex.rm2;
import dramerex.vi3;
import dramerex.yk0;
import dramerex.yl0;
import dramerex.zm3;

import app.ads.b0_2;
import app.ads.d_2;
import app.ads.gc;
import app.ads.k1_2;
import app.ads.p;
import app.ads.uc;
import app.ads.yb;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ResultMapper implements i4.c_2 {
    public final int type;
    public final Object data;

    public ResultMapper(final int type, final Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final Object apply(final Object o) {
        final int type = this.type;
        final Object data = this.data;
        // s keeps this initial value whenever type 2 skips hashing or hashing fails.
        String s = "";
    // The labelled block lets every type 2 path, including caught hashing errors, leave to the
    // final return s.
    resolved:
        {
            switch (type) {
                case 0: {
                    return (p)data;
                }
                case 1: {
                    ((ga3)data).f.set(((p)o));
                    return o;
                }
                case 2: {
                    final pg pg = (pg)data;
                    final String s2 = (String)o;
                    // Only input accepted by i4.e.a triggers hashing of the package file; any
                    // other string is returned as it is.
                    if (i4.e.a(s2)) {
                        final String packageResourcePath = pg.a.getPackageResourcePath();
                        final File file = new File(packageResourcePath);
                        // A missing or unreadable file leaves s at its initial value rather than
                        // throwing.
                        if (file.exists() && file.canRead()) {
                            try {
                                final String hash;
                                try (final FileInputStream fileInputStream = new FileInputStream(file)) {
                                    // The file is read in 16384-byte chunks, so it is never loaded
                                    // whole. Each update uses only the i bytes actually read,
                                    // which matters for the last, shorter chunk.
                                    final byte[] array = new byte[16384];
                                    final MessageDigest instance = MessageDigest.getInstance("SHA256");
                                    for (int i = fileInputStream.read(array); i != -1; i = fileInputStream.read(array)) {
                                        instance.update(array, 0, i);
                                    }
                                    hash = k4.e.f.f().c(instance.digest());
                                }
                                // s is assigned only after try-with-resources has closed the
                                // stream. An I/O error, an unsupported operation or a missing
                                // SHA256 algorithm skips this assignment.
                                s = hash;
                            }
                            catch (final UnsupportedOperationException | IOException | NoSuchAlgorithmException ex) {
                                break resolved;
                            }
                        }
                    }
                    else {
                        s = s2;
                    }
                    break resolved;
                }
                case 3: {
                    return ((k1_2)data).a(((rm2)o));
                }
                default: {
                    final zm3 zm3 = (zm3)data;
                    final yl0 yl0 = (yl0)o;
                    final vi3 d = zm3.d;
                    // Branches on the index that d_2.y derives from yl0.q$1(). Indexes 1 and 2
                    // return the input. Index 3 logs event 1003 and throws uc. Index 12 logs 1004
                    // and throws yb. Indexes 0 and 4 to 11 log 1004 and throw gc.
                    switch (d_2.y(yl0.q$1())) {
                        default: {
                            // Any index outside 0 to 12 ends in IncompatibleClassChangeError.
                            throw new IncompatibleClassChangeError();
                        }
                        case 1:
                        case 2: {
                            return yl0;
                        }
                        case 0:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11: {
                            final yk0 event_ID_UNSPECIFIED = yk0.EVENT_ID_UNSPECIFIED;
                            final StringBuilder sb2 = new StringBuilder();
                            sb2.append(d_2.y(yl0.q$1()));
                            ((qm1)d.a).a(1004, -1L, null, sb2.toString());
                            // The exception message comes from b0_2.g applied to the same index
                            // and "r: ".
                            throw new gc(b0_2.g(d_2.y(yl0.q$1()), "r: "));
                        }
                        case 3: {
                            final yk0 event_ID_UNSPECIFIED2 = yk0.EVENT_ID_UNSPECIFIED;
                            final StringBuilder sb4 = new StringBuilder();
                            sb4.append(d_2.y(yl0.q$1()));
                            ((qm1)d.a).a(1003, -1L, null, sb4.toString());
                            throw new uc(b0_2.g(d_2.y(yl0.q$1()), "r: "));
                        }
                        case 12: {
                            final yk0 event_ID_UNSPECIFIED3 = yk0.EVENT_ID_UNSPECIFIED;
                            final StringBuilder sb6 = new StringBuilder();
                            sb6.append(d_2.y(yl0.q$1()));
                            ((qm1)d.a).a(1004, -1L, null, sb6.toString());
                            throw new yb(b0_2.g(d_2.y(yl0.q$1()), "r: "));
                        }
                    }
                }
            }
        }
        return s;
    }
}
