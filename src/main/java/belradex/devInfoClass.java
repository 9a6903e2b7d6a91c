/*
 * Holds four device records, indexed channel times two plus position (0 master, 1 slave).
 */
package belradex;

class devInfoClass {
	short instanceIndex;
	short instanceCount;
	deviceClass device[]; // Two devices per channel

	devInfoClass()
	{
		device = new deviceClass[4];
		device[0] = new deviceClass();
		device[1] = new deviceClass();

		device[2] = new deviceClass();
		device[3] = new deviceClass();
	}
}
