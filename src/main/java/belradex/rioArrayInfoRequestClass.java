package belradex;

class rioArrayInfoRequestClass
{
   short  InstanceIndex; // number of the first requested array (index based).
   short  InstanceCount; // Number of arrays requested
   /**
    * Fixed at two arrays, all created in the constructor.
    */
   rioArrayBlockClass[] ArrayInfo = new rioArrayBlockClass[2];
   rioArrayInfoRequestClass()
   {
        for(int i = 0; i < 2; i++)
               ArrayInfo[i] = new rioArrayBlockClass();
   }
}
