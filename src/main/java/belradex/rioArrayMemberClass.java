package belradex;

/**
 * Describes one member of an array and its progress.
 */
class rioArrayMemberClass
{
   short memState; // member state
   byte memIdx;    // member number
   byte DevIdx;    // index of physical device
   /**
    * Stored as a signed byte and shown with Integer.toString.
    */
   byte Percent;   //percentage complete
   byte pad_0, pad_1, pad_2;
}
