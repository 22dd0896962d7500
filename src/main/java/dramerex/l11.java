/*
 * Implements h6_2 by passing each call to the object returned by d.a(), and records the providers
 * given to the two void methods in fields b and c. Three of the calls take continuations that may
 * suspend: for those, a suspension result is returned unchanged, and any finished result is
 * replaced by s6.i_2.a. The other calls return the delegate's result as it is.
 */
package dramerex;

import androidx.lifecycle.x;

import app.ads.h6_2;

import g7.i_2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import s6.f_2;
import s6.h_2;

// Forwards every call to a delegate that is created on first use.
public final class l11 implements h6_2 {
  /**
   * Latest provider given to a(hs). It is kept here even when it is not passed on straight away.
   */
  public hs b;
  public w81 c;
  public final f_2 d;
  public final t11 a;

  /**
   * flags goes through the check but is never stored. Only httpClientProvider is kept, in a.
   */
  public l11(jr0 flags, t11 httpClientProvider) {
    i_2.e(flags, "flags");
    i_2.e(httpClientProvider, "httpClientProvider");
    this.a = httpClientProvider;
    // The x instance gets a reference to this and is the only input to f_2. Every method below
    // gets its delegate from f_2's a().
    x lambdaDispatcher = new x(9, this);
    this.d = new f_2(lambdaDispatcher);
  }

  @Override
  public final Object a(ef1 continuation) {
    Object result = ((h6_2) this.d.a()).a(continuation);
    // This is an identity test against the coroutine suspension marker. Returning the marker lets
    // the caller suspend. Any completed value from the delegate is dropped, and the fixed s6.i_2.a
    // is returned instead.
    if (result == x6.a_2.COROUTINE_SUSPENDED) {
      return result;
    }
    return s6.i_2.a;
  }

  @Override
  public final Object a(int code, long time, l5_2 continuation) {
    Object result = ((h6_2) this.d.a()).a(code, time, continuation);
    if (result == x6.a_2.COROUTINE_SUSPENDED) {
      return result;
    }
    return s6.i_2.a;
  }

  @Override
  public final Object a(String str, Map map, w6.c_2 continuation) {
    Object result = ((h6_2) this.d.a()).a(str, map, continuation);
    if (result == x6.a_2.COROUTINE_SUSPENDED) {
      return result;
    }
    return s6.i_2.a;
  }

  @Override
  public final Object a(y11 adRequest, q7.a_2 adRequestConfig, x22 continuation) {
    // Unlike the three methods above, this call and the ones after it pass the delegate's result
    // through as is, including a suspension marker.
    return ((h6_2) this.d.a()).a(adRequest, adRequestConfig, continuation);
  }

  @Override
  public final Object a(URL url, bn0 urlOptions, w6.c_2 continuation) throws MalformedURLException {
    return ((h6_2) this.d.a()).a(url, urlOptions, continuation);
  }

  @Override
  public final Object a(URL url, w6.c_2 continuation) {
    return ((h6_2) this.d.a()).a(url, continuation);
  }

  @Override
  public final Object a(y11 adRequest, q7.a_2 adRequestConfig, Map map, boolean firstFlag, boolean secondFlag, y6.c_2 continuation) {
    return ((h6_2) this.d.a()).a(adRequest, adRequestConfig, map, firstFlag, secondFlag, continuation);
  }

  @Override
  public final Object a(URL url, Map map, boolean flag, y6.c_2 continuation) throws MalformedURLException {
    return ((h6_2) this.d.a()).a(url, map, flag, continuation);
  }

  @Override
  public final void a(hs chromeVariationsProvider) {
    i_2.e(chromeVariationsProvider, "chromeVariationsProvider");
    this.b = chromeVariationsProvider;
    // Pass the provider on only if the delegate already exists.
    if (this.d.b != h_2.a) {
      h6_2 adService = (h6_2) this.d.a();
      // Reads b back from the field rather than the parameter. Both hold the same reference at
      // this point.
      hs chromeVariationsProvider2 = this.b;
      i_2.b(chromeVariationsProvider2);
      adService.a(chromeVariationsProvider2);
    }
  }

  @Override
  public final void a(w81 debugModeProvider) {
    i_2.e(debugModeProvider, "debugModeProvider");
    this.c = debugModeProvider;
    // Pass the provider on only if the delegate already exists.
    if (this.d.b != h_2.a) {
      h6_2 adService = (h6_2) this.d.a();
      // Same pattern as the hs setter, using field c.
      w81 debugModeProvider2 = this.c;
      i_2.b(debugModeProvider2);
      adService.a(debugModeProvider2);
    }
  }
}
