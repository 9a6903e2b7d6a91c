/*
 * Holds a version as major and minor numbers plus flags, all starting at zero.
 */
package belradex;

  class versionRioClass
  {
    int		Major;
    int		Minor;
    long	Flags;

    versionRioClass()
    {
      Major=0;
      Minor=0;
      Flags=0L;
    }
  }
