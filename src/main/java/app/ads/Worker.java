/*
 * Declares execute with data and a continuation; onPrepare and onFinish default to returning
 * s6.i_2.a.
 */
package app.ads;

public interface Worker {
    s6.i_2 execute(d4.a_2 data, w6.c_2 continuation);

    default Object onFinish(w6.c_2 continuation) {
        return s6.i_2.a;
    }

    default Object onPrepare(w6.c_2 continuation) {
        return s6.i_2.a;
    }
}
