// Stand-in for Google Play Billing's product-details query result, under the name the app's code
// gives it.
package l2

/** b_3: the details of the products found. */
class i_2(@JvmField val b_3: List<m1.i_2>)
