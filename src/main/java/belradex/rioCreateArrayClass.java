/*
 * Carries a RAID type and an array index, one byte each.
 */
package belradex;

class rioCreateArrayClass
{
   byte raidType;
   byte arrayIdx;
}
