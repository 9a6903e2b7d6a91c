/*
 * Carries a single one-byte array index and no other data.
 */
package belradex;

class rioDeleteArrayClass
{
   byte arrayIdx;
}
