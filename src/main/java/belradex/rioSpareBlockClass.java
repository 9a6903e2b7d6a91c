package belradex;

class rioSpareBlockClass
{
   /**
    * DevIdx is a signed byte limited to -128..127.
    */
   byte DevIdx; //index of hard drive to enumerate for availability as a spare
}
