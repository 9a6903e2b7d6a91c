/*
 * Pairs a one-byte array index with a one-byte device index.
 */
package belradex;

class rioAddMemberClass
{
   byte arrayIdx;
   byte devIdx;
}
