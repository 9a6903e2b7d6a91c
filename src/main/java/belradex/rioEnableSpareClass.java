/*
 * Pairs a one-byte array index with a one-byte enableDisable value.
 */
package belradex;

class rioEnableSpareClass
{
   byte arrayIdx;
   byte enableDisable;
}
