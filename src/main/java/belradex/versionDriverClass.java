/*
 * Holds a driver version as major and minor numbers, both starting at zero.
 */
package belradex;

  class versionDriverClass
  {
    int	Major;
    int	Minor;

    versionDriverClass()
    {
      Major=0;
      Minor=0;
    }
  }
