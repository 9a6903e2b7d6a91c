/*
 * Holds a count and a fixed array of four spare block records, each created in the constructor.
 */
package belradex;

///////////////////////////////////////////////////////////
//class for Spare Info

  class rioSpareInfoClass
  {
    int	Count;
    rioSpareBlockClass[]	SpareInfo;

    rioSpareInfoClass()
    {
      SpareInfo=new rioSpareBlockClass[4];
      for(int i=0;i<4;i++) SpareInfo[i]=new rioSpareBlockClass();
    }
  }
