/*
 * Holds identify records for two arrays, each created by the constructor.
 */
package belradex;

class rioArrayIdentifyClass
{
   rioIdentifyClass[] ArrayInfo = new rioIdentifyClass[2];
   rioArrayIdentifyClass()
   {
        for(int i = 0; i < 2; i++)
            ArrayInfo[i] = new rioIdentifyClass();
   }
}
