/*
 * Final subclass of uo with no behaviour of its own. Its constructor passes the Context and eight
 * further dependencies unchanged, in the same order, to the uo constructor.
 */
package app.ads;

import dramerex.dj0;
import dramerex.jr0;
import dramerex.qw2;
import dramerex.uo;

import android.content.Context;

import app.ads.ea;
import app.ads.o2_2;

public final class ContextAdLoader extends uo {
    public ContextAdLoader(final Context context, final r7.b0_2 requestConfig, final ea environment, final dj0 dependencies, final o2_2 settings, final jr0 registry, final qw2 tracker, final dramerex.g0_2 provider, final dramerex.z1_2 options) {
        super(context, requestConfig, environment, dependencies, settings, registry, tracker, provider, options);
    }
}
