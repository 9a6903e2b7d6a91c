/*
 * Pairs a one-byte array index with a one-byte member index.
 */
package belradex;

class rioRemoveMemberClass
{
   byte arrayIdx;
   byte memIdx;
}
