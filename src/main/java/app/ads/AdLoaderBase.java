/*
 * Final subclass of vm that adds no behaviour of its own. Its constructor forwards all seventeen
 * arguments unchanged, in the same order, to the vm constructor, so any handling of these values
 * lies in vm.
 */
package app.ads;

import dramerex.d33;
import dramerex.eg2;
import dramerex.hv;
import dramerex.m31;
import dramerex.mi3;
import dramerex.p01;
import dramerex.qw2;
import dramerex.ri;
import dramerex.sp3;
import dramerex.vm;
import dramerex.x60;

import app.ads.p5_2;

public final class AdLoaderBase extends vm {
    public AdLoaderBase(p5_2 adRequest, x60 loaderConfig, sp3 signals, r7.b0_2 requestConfig, p01 adUnit, ri requestInfo, mi3 metadata, u3.l_2 listener, qw2 tracker, long timeoutMs, int retries, dramerex.z1_2 options, hv extras, d33 dispatcher, String adId, eg2 clock, m31 meta) {
        super(adRequest, loaderConfig, signals, requestConfig, adUnit, requestInfo, metadata, listener, tracker, timeoutMs, retries, options, extras, dispatcher, adId, clock, meta);
    }
}
