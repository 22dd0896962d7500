// Stand-in for Google Play Billing's list of an offer's pricing phases, under the name the app's
// code gives it.
package b8

/** a: the phases in order; the last is the recurring price. */
class m_2(@JvmField val a: ArrayList<m1.g_2>)
