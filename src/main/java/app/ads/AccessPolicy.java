/*
 * Declares two boolean checks, matches and accepts, each taking an rm2 request.
 */
package app.ads;

import dramerex.rm2;

public interface AccessPolicy {
    boolean matches(rm2 request);

    boolean accepts(rm2 request);
}
