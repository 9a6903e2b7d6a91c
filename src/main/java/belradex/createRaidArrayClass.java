/*
 * Holds a raid type and an array index as single bytes.
 */
package belradex;

class createRaidArrayClass {
	byte raidType;
	byte arrayIdx;
}
