// Stand-in for Google Play Billing's result and product-detail objects, under the names the app's
// code gives them (the library's shrunk names). Only the fields the app reads.
package m1

/** A billing call's result: a is the response code, 0 for OK. */
class e(@JvmField val a: Int)

/** A product's details: c is its id, h its subscription offers. */
class i_2(@JvmField val c: String, @JvmField val h: ArrayList<h_2>?)

/** A subscription offer: b holds its pricing phases; token names it when buying. */
class h_2(@JvmField val b: b8.m_2, @JvmField val token: String)

/** A pricing phase: a is the formatted price, b the price in micros, c the ISO currency code. */
class g_2(@JvmField val a: String, @JvmField val b: Long, @JvmField val c: String)
